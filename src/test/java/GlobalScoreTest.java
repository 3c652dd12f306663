/*
 * Checks the global high-score pages against ScoreServer run in the test JVM: the top entries
 * listed in the server's order, a failing answer, a body arriving in two parts, and a submitted
 * name reaching the server whole.
 */
import static org.junit.Assert.*;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class GlobalScoreTest extends Emulator {

	HttpServer server;

	/** The score-server stand-in on this machine, the emulator's HTTP sent through it. */
	int serve() throws Exception {
		// Port 0 lets the system pick a free port; the proxy properties send the emulator's HTTP
		// requests to this server.
		server = ScoreServer.start(0);
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		return port;
	}

	@After
	public void stop() {
		if (server != null)
			server.stop(0);
	}

	static String text(Form form) {
		String s = "";
		// Each item is cast to StringItem, so the form must hold only those.
		for (int i = 0; i < form.size(); i++)
			s += ((StringItem) form.get(i)).getText();
		return s;
	}

	static String get(String url) throws Exception {
		String s = "";
		try (InputStream in = new URL(url).openStream()) {
			// Each byte becomes one char, so a UTF-8 letter outside ASCII comes back as two chars,
			// as the expected name below shows.
			for (int c; (c = in.read()) != -1;)
				s += (char) c;
		}
		return s;
	}

	@Test
	public void globalScoreListsTheServersTopEntriesInOrderOrShowsTheError() throws Exception {
		int port = serve();
		get("http://127.0.0.1:" + port + "/hof/submitscore.asp?game=MyPingoo&name=Ann&score=50&series=M3");
		get("http://127.0.0.1:" + port + "/hof/submitscore.asp?game=MyPingoo&name=Bo&score=900&series=M3");
		startToMenu();
		// Entry 4 of the main menu opens the HOF page, whose left soft key fetches the global
		// list.
		m.intro.mitem = 4;
		key(FIRE);
		page("HOF");
		key(LEFT_SOFT);
		waitFor(() -> text(m.getglobal).startsWith("Top 10"));
		assertEquals("Top 10 scores\n1. Bo - 900\n2. Ann - 50\n", text(m.getglobal));
		command(m.getglobal, m.getglobal.back);
		page("menu");
		// The failure comes after the form is shown, as over a phone's network.
		server.removeContext("/hof/showscore.asp");
		server.createContext("/hof/showscore.asp", exchange -> {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
			}
			// Status 500 with length -1 sends no body.
			exchange.sendResponseHeaders(500, -1);
		});
		m.intro.mitem = 4;
		key(FIRE);
		key(LEFT_SOFT);
		// Kept so the checks below read the form that saw the failure.
		GetGlobal failed = m.getglobal;
		waitFor(() -> m.display.getCurrent() instanceof Alert);
		waitFor(() -> text(failed).startsWith("Press"));
		command(failed, failed.back);
		page("menu");
	}

	@Test
	public void globalScoreReadsTheWholeBodyWhenItArrivesInPieces() throws Exception {
		serve();
		server.removeContext("/hof/showscore.asp");
		server.createContext("/hof/showscore.asp", exchange -> {
			// 14 bytes: 6 in the first write and 8 in the second, split inside the first score,
			// which reads 50 only if both parts are joined; the flush and pause make the first
			// part arrive alone.
			exchange.sendResponseHeaders(200, 14);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write("Ann~~5".getBytes());
				out.flush();
				Thread.sleep(300);
				out.write("0~~Bo~~9".getBytes());
			} catch (InterruptedException e) {
			}
		});
		startToMenu();
		m.intro.mitem = 4;
		key(FIRE);
		key(LEFT_SOFT);
		waitFor(() -> m.getglobal.size() > 0 && text(m.getglobal).startsWith("Top 10"));
		assertEquals("Top 10 scores\n1. Ann - 50\n2. Bo - 9\n", text(m.getglobal));
	}

	@Test
	public void submittedScoreReachesTheServerPercentEncodedOrFailsToConnect() throws Exception {
		int port = serve();
		startToMenu();
		m.game.score = 1234;
		m.intro.Menupage = "wannacompete";
		key(LEFT_SOFT);
		SubmitGlobal form = m.submitglobal;
		command(form, form.ok);
		assertTrue(m.display.getCurrent() instanceof Alert);
		// An unencoded '&' would end the name field in the query; the server's list below shows
		// the whole name arrived.
		form.name.setString("Zo\u00eb & Al");
		form.email.setString("zoe@mail.example");
		command(form, form.ok);
		page("setcountry");
		key(RIGHT);
		key(DOWN);
		key(FIRE);
		assertEquals("Bangladesh", m.country);
		command(m.submitpoints, m.submitpoints.ok);
		page("menu");
		assertEquals("Zo\u00c3\u00ab & Al~~1234", get("http://127.0.0.1:" + port + "/hof/showscore.asp?game=MyPingoo&series=M3&top=10"));
		server.stop(0);
		// With the server stopped, OK on a fresh form cannot connect.
		m.submitpoints = new SubmitPoints(m);
		m.display.setCurrent(m.submitpoints);
		command(m.submitpoints, m.submitpoints.ok);
		waitFor(() -> text(m.submitpoints).equals("Connection Failed\n"));
	}
}
