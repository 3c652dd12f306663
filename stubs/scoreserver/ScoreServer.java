import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the game's score server, run with the JDK alone: java ScoreServer.java PORT. It
 * listens on 127.0.0.1 and serves the requests the emulator sends through it as an HTTP proxy.
 * submitscore.asp keeps a name and score under the game and series, in memory while it runs;
 * showscore.asp answers the best entries as name~~score~~name~~score, highest first.
 */
public class ScoreServer {

	private final Map<String, List<Object[]>> boards = new HashMap<>();

	public static HttpServer start(int port) throws IOException {
		ScoreServer scores = new ScoreServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/hof/submitscore.asp", exchange -> scores.answer(exchange, true));
		server.createContext("/hof/showscore.asp", exchange -> scores.answer(exchange, false));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("score server on 127.0.0.1:" + args[0]);
	}

	private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
		Map<String, String> values = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null)
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return values;
	}

	private void answer(HttpExchange exchange, boolean submit) throws IOException {
		Map<String, String> q = query(exchange);
		StringBuilder body = new StringBuilder();
		synchronized (boards) {
			List<Object[]> board = boards.computeIfAbsent(q.get("game") + "/" + q.get("series"), k -> new ArrayList<>());
			if (submit) {
				board.add(new Object[] { q.get("name"), Integer.valueOf(q.get("score")) });
				board.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
			} else {
				int top = Math.min(board.size(), Integer.parseInt(q.get("top")));
				for (int i = 0; i < top; i++)
					body.append(i > 0 ? "~~" : "").append(board.get(i)[0]).append("~~").append(board.get(i)[1]);
			}
		}
		byte[] bytes = body.toString().getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
