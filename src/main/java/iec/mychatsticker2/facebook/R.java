package iec.mychatsticker2.facebook;

public final class R {
    public static final class attr {
        public static final int childSize=0x7f010002;
        public static final int fromDegrees=0x7f010000;
        public static final int leftHolderWidth=0x7f010003;
        public static final int toDegrees=0x7f010001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int app_popup=0x7f020000;
        public static final int app_popup1=0x7f020001;
        public static final int arrow=0x7f020002;
        public static final int background=0x7f020003;
        public static final int banner_icon_cute=0x7f020004;
        public static final int banner_icon_cute_selected=0x7f020005;
        public static final int banner_icon_daily=0x7f020006;
        public static final int banner_icon_daily_selected=0x7f020007;
        public static final int banner_icon_express=0x7f020008;
        public static final int banner_icon_express_selected=0x7f020009;
        public static final int banner_icon_happy=0x7f02000a;
        public static final int banner_icon_happy_selected=0x7f02000b;
        public static final int banner_icon_heart=0x7f02000c;
        public static final int banner_icon_heart_selected=0x7f02000d;
        public static final int banner_icon_i_love_u=0x7f02000e;
        public static final int banner_icon_i_love_u_selected=0x7f02000f;
        public static final int banner_icon_latest=0x7f020010;
        public static final int banner_icon_latest_selected=0x7f020011;
        public static final int banner_icon_new=0x7f020012;
        public static final int banner_icon_new_selected=0x7f020013;
        public static final int bg_1=0x7f020014;
        public static final int button_refresh=0x7f020015;
        public static final int composer_button=0x7f020016;
        public static final int composer_button_normal=0x7f020017;
        public static final int composer_button_pressed=0x7f020018;
        public static final int composer_icn_plus=0x7f020019;
        public static final int composer_icn_plus_normal=0x7f02001a;
        public static final int composer_icn_plus_pressed=0x7f02001b;
        public static final int cover_setting_icon_03=0x7f02001c;
        public static final int cover_setting_icon_04=0x7f02001d;
        public static final int cover_setting_icon_05=0x7f02001e;
        public static final int cover_setting_icon_06=0x7f02001f;
        public static final int cover_setting_icon_07=0x7f020020;
        public static final int cover_setting_icon_08=0x7f020021;
        public static final int cover_setting_icon_09=0x7f020022;
        public static final int dialog_bg=0x7f020023;
        public static final int dottedline=0x7f020024;
        public static final int exit_x=0x7f020025;
        public static final int free_bt=0x7f020026;
        public static final int ic_launcher=0x7f020027;
        public static final int icon_about=0x7f020028;
        public static final int icon_ahearttoponder=0x7f020029;
        public static final int icon_apairintime=0x7f02002a;
        public static final int icon_charsticker3=0x7f02002b;
        public static final int icon_chatsticker=0x7f02002c;
        public static final int icon_cheer=0x7f02002d;
        public static final int icon_dokuyi=0x7f02002e;
        public static final int icon_emoji=0x7f02002f;
        public static final int icon_emoji2=0x7f020030;
        public static final int icon_emojl=0x7f020031;
        public static final int icon_framesforever=0x7f020032;
        public static final int icon_jewels=0x7f020033;
        public static final int icon_littletown=0x7f020034;
        public static final int icon_lovestory=0x7f020035;
        public static final int icon_magicsky=0x7f020036;
        public static final int icon_mycatsticker=0x7f020037;
        public static final int icon_mychatstickers2=0x7f020038;
        public static final int icon_mydecomemo=0x7f020039;
        public static final int icon_mylittlewonderland=0x7f02003a;
        public static final int icon_myphotosticker=0x7f02003b;
        public static final int icon_myphotosticker2=0x7f02003c;
        public static final int icon_octopusblast=0x7f02003d;
        public static final int icon_photomytext=0x7f02003e;
        public static final int icon_photopendant=0x7f02003f;
        public static final int icon_redshelter=0x7f020040;
        public static final int icon_soda=0x7f020041;
        public static final int icon_sodaclock=0x7f020042;
        public static final int icon_winterwonderland=0x7f020043;
        public static final int icon_wordart_green=0x7f020044;
        public static final int icon_xmassticker=0x7f020045;
        public static final int iec_banner=0x7f020046;
        public static final int more_apps_free_bt=0x7f020047;
        public static final int share_button=0x7f020048;
        public static final int side=0x7f020049;
        public static final int tab_button_1=0x7f02004a;
        public static final int tab_button_2=0x7f02004b;
        public static final int up_down_bar=0x7f02004c;
        public static final int watermark=0x7f02004d;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f080017;
        public static final int LinearLayout02=0x7f08000b;
        public static final int action_settings=0x7f080038;
        public static final int ad_banner=0x7f08001d;
        public static final int adview_ad_parent=0x7f080001;
        public static final int adview_iec_banner=0x7f080000;
        public static final int button1=0x7f080023;
        public static final int control_hint=0x7f080004;
        public static final int control_layout=0x7f080003;
        public static final int dlbutton=0x7f08000e;
        public static final int dlexit=0x7f080010;
        public static final int dlimage=0x7f08000f;
        public static final int dlimagebg=0x7f08000d;
        public static final int dltextView=0x7f080011;
        public static final int horizontalScrollView1=0x7f080016;
        public static final int img=0x7f080013;
        public static final int img2=0x7f080014;
        public static final int img3=0x7f080015;
        public static final int imgView1=0x7f080020;
        public static final int item_layout=0x7f080002;
        public static final int layout=0x7f080012;
        public static final int ll1=0x7f08001a;
        public static final int ll2=0x7f08001c;
        public static final int main_image=0x7f08000a;
        public static final int main_image_bg=0x7f080009;
        public static final int mian_rl=0x7f080008;
        public static final int more_apps_ad_banner=0x7f080035;
        public static final int more_apps_listview=0x7f080034;
        public static final int more_apps_listview_item_down=0x7f080031;
        public static final int more_apps_listview_item_icon=0x7f08002e;
        public static final int more_apps_listview_item_text=0x7f080030;
        public static final int more_apps_listview_item_title=0x7f08002f;
        public static final int more_apps_title=0x7f080032;
        public static final int more_apps_title_text=0x7f080033;
        public static final int popexit=0x7f080037;
        public static final int popimagebg=0x7f080036;
        public static final int ray_bt=0x7f080019;
        public static final int ray_menu=0x7f08000c;
        public static final int rl1=0x7f08001f;
        public static final int rl10=0x7f080025;
        public static final int rl11=0x7f080026;
        public static final int rl2=0x7f080024;
        public static final int rl3=0x7f080027;
        public static final int rl4=0x7f080028;
        public static final int rl5=0x7f080029;
        public static final int rl6=0x7f08002a;
        public static final int rl7=0x7f08002b;
        public static final int rl8=0x7f08002c;
        public static final int rl9=0x7f08002d;
        public static final int scrollView1=0x7f08001e;
        public static final int textView1=0x7f080021;
        public static final int textView2=0x7f080022;
        public static final int textView_back=0x7f08001b;
        public static final int top_button_1=0x7f080006;
        public static final int top_button_2=0x7f080007;
        public static final int top_rl=0x7f080005;
        public static final int viewpager=0x7f080018;
    }
    public static final class layout {
        public static final int adview_banner_layout=0x7f030000;
        public static final int arc_menu=0x7f030001;
        public static final int atcivity2_layout=0x7f030002;
        public static final int dialoglayout=0x7f030003;
        public static final int listview_layout=0x7f030004;
        public static final int main_layout=0x7f030005;
        public static final int more_apps=0x7f030006;
        public static final int more_apps_list_item=0x7f030007;
        public static final int more_apps_new=0x7f030008;
        public static final int popup_dialoglayout=0x7f030009;
        public static final int popup_dialoglayout1=0x7f03000a;
        public static final int ray_menu=0x7f03000b;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int aboutAPP=0x7f040016;
        public static final int aboutstr=0x7f040002;
        public static final int action_settings=0x7f040042;
        public static final int admob_id=0x7f040040;
        public static final int app_name=0x7f040001;
        public static final int back=0x7f040010;
        public static final int choice_share_app_title=0x7f040044;
        public static final int des_encrypt_key=0x7f04003f;
        public static final int directtap_id=0x7f040007;
        public static final int dokuyi_linK=0x7f040005;
        public static final int dokuyi_name=0x7f040003;
        public static final int dokuyi_str=0x7f040004;
        public static final int exchange_id=0x7f04003e;
        public static final int facebook_app_id=0x7f04003d;
        public static final int feedback=0x7f040008;
        public static final int feedback_title_text=0x7f040009;
        public static final int feedbackemail=0x7f04000c;
        public static final int feedbackmessage=0x7f04000d;
        public static final int feedbackname=0x7f04000b;
        public static final int feedbackstring1=0x7f04000a;
        public static final int feedbackstring2=0x7f04000e;
        public static final int feedbackstring3=0x7f040011;
        public static final int feedbackstring4=0x7f040012;
        public static final int feedbackstring5=0x7f040013;
        public static final int feedbackstring6=0x7f040014;
        public static final int feedbackstring7=0x7f040015;
        public static final int getmore_CatPhotoSticker=0x7f040027;
        public static final int getmore_CatPhotoSticker_text=0x7f040028;
        public static final int getmore_Chatsticker=0x7f040023;
        public static final int getmore_Chatsticker_text=0x7f040024;
        public static final int getmore_CheersWallpaper=0x7f040025;
        public static final int getmore_CheersWallpaper_text=0x7f040026;
        public static final int getmore_FramesForever=0x7f04002f;
        public static final int getmore_FramesForever_text=0x7f040030;
        public static final int getmore_PhotoSticker2=0x7f040019;
        public static final int getmore_PhotoSticker2_text=0x7f04001a;
        public static final int getmore_Sticker=0x7f04001f;
        public static final int getmore_Sticker_text=0x7f040020;
        public static final int getmore_Wonderland=0x7f040021;
        public static final int getmore_Wonderland_text=0x7f040022;
        public static final int getmore_WordArt=0x7f04001d;
        public static final int getmore_WordArt_text=0x7f04001e;
        public static final int getmore_emoji=0x7f040017;
        public static final int getmore_emoji_text=0x7f040018;
        public static final int getmore_lovestory=0x7f04002b;
        public static final int getmore_lovestory_text=0x7f04002c;
        public static final int getmore_mychatsticker2=0x7f040035;
        public static final int getmore_mychatsticker2_text=0x7f040036;
        public static final int getmore_mychatsticker3=0x7f04003b;
        public static final int getmore_mychatsticker3_text=0x7f04003c;
        public static final int getmore_mychatstickeremoji2=0x7f040037;
        public static final int getmore_mychatstickeremoji2_text=0x7f040038;
        public static final int getmore_mydecomemo=0x7f040031;
        public static final int getmore_mydecomemo_text=0x7f040032;
        public static final int getmore_myxmassticker=0x7f040033;
        public static final int getmore_myxmassticker_text=0x7f040034;
        public static final int getmore_photomytext=0x7f040039;
        public static final int getmore_photomytext_text=0x7f04003a;
        public static final int getmore_title=0x7f04002d;
        public static final int getmore_title_text=0x7f04002e;
        public static final int getmore_winterwonderland=0x7f040029;
        public static final int getmore_winterwonderland_text=0x7f04002a;
        public static final int getmore_zodiac=0x7f04001b;
        public static final int getmore_zodiac_text=0x7f04001c;
        public static final int iec_info=0x7f040006;
        public static final int rate_it=0x7f040047;
        public static final int rate_it_later=0x7f040048;
        public static final int rate_it_message=0x7f040046;
        public static final int rate_it_title=0x7f040045;
        public static final int send=0x7f04000f;
        public static final int share_frame_str=0x7f040043;
        public static final int share_tip=0x7f040041;
        public static final int utils_network_tip=0x7f040000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int dialog=0x7f060002;
    }
    public static final class styleable {
        public static final int[] ArcLayout={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int ArcLayout_childSize=2;
        public static final int ArcLayout_fromDegrees=0;
        public static final int ArcLayout_toDegrees=1;
        public static final int[] ArcMenu={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int ArcMenu_childSize=2;
        public static final int ArcMenu_fromDegrees=0;
        public static final int ArcMenu_toDegrees=1;
        public static final int[] RayLayout={
            0x7f010003
        };
        public static final int RayLayout_leftHolderWidth=0;
    }
}
