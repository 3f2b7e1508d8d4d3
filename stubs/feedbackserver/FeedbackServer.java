// Stand-in for the feedback server at FeedbackLWPAct.urlHead, which can't be had here.
// Start: java -cp target/classes feedbackserver.FeedbackServer PORT [FILE]
package feedbackserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serves the feedback path, keeps each posted Project-Request (printed, or appended to FILE) and
 * answers success only for well-formed XML whose UserName and FeedBack are not empty.
 */
public class FeedbackServer {
	public static final String PATH = "/project/live/add_miniapp.html";

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? new File(args[1]) : null);
		System.out.println("feedback server on port " + server.getAddress().getPort() + ", path " + PATH);
	}

	/** Starts the server on port (0 for any free one); the feedback goes to file, or to stdout when null. */
	public static HttpServer start(int port, final File file) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, exchange -> answer(exchange, file));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File file) throws IOException {
		boolean success = false;
		try (InputStream in = exchange.getRequestBody()) {
			byte[] body = in.readAllBytes();
			Element root = parse(body);
			if (root != null && "Project-Request".equals(root.getTagName())) {
				String record = record(root);
				success = !child(root, "UserName").isEmpty() && !child(root, "FeedBack").isEmpty();
				keep(record + " -> " + (success ? "success" : "fail"), file);
			}
		}
		byte[] reply = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Project-Response><Status>"
				+ (success ? "success" : "fail") + "</Status></Project-Response>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	private static Element parse(byte[] body) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(body));
			return doc.getDocumentElement();
		} catch (Exception e) {
			return null;
		}
	}

	private static String child(Element root, String name) {
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				return n.getTextContent().trim();
			}
		}
		return "";
	}

	private static String record(Element root) {
		StringBuilder sb = new StringBuilder("feedback:");
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				sb.append(' ').append(n.getNodeName()).append('=').append(n.getTextContent().trim());
			}
		}
		return sb.toString();
	}

	private static synchronized void keep(String record, File file) throws IOException {
		if (file == null) {
			System.out.println(record);
			return;
		}
		try (Writer w = new FileWriter(file, StandardCharsets.UTF_8, true)) {
			w.write(record + "\n");
		}
	}
}
