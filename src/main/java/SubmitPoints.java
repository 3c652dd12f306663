/*
 * Form that sends the player's score to the global score server. OK starts run on a new thread and
 * removes itself so it cannot be pressed twice. run replaces the form's contents with a progress
 * message and builds a GET URL from the midlet's name, email and country and the game score,
 * percent-encoding each text value. It then sends the request by asking for the response code. On
 * success it returns to the intro menu; on failure the form shows "Connection Failed" with only
 * Cancel left.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class SubmitPoints extends Form implements CommandListener, Runnable {

	StrikeTheDude_N240_320 midlet;
	TextField name, email, country;
	Command ok, cancel;
	Thread connect;
	HttpConnection conn;
	Alert al;

	SubmitPoints(StrikeTheDude_N240_320 midi) {

		super("Submit Points");
		midlet = midi;

		al = new Alert("Submit Points");
		al.setString("Please enter mandatory fields marked with '*'.");
		al.setType(AlertType.ERROR);
		al.setTimeout(1000);

		ok = new Command("OK", Command.OK, 1);
		cancel = new Command("Cancel", Command.CANCEL, 2);

		addCommand(ok);
		addCommand(cancel);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {

		if (c == ok) {

			connect = new Thread(this);
			connect.start();
			removeCommand(ok);

		} else if (c == cancel) {

			ok = null;
			cancel = null;
			name = null;
			email = null;

			midlet.intro.Menupage = "menu";
			midlet.intro.mitem = 0;

			midlet.display.setCurrent(midlet.intro);
		}
	}

	/**
	 * Adds one item summarising the values that run sends.
	 */
	public void showInfo() {

		append("Name: " + midlet.name + "\nEmail: " + midlet.email
				+ "\nCountry: " + midlet.country + "\n" + "Score : "
				+ midlet.game.score);
	}

	// Percent-encodes a value for use in a URL query string
	private static String encode(String s) throws java.io.UnsupportedEncodingException {
		// A null value becomes the literal text "null", the same text string concatenation would
		// give.
		if (s == null)
			return "null";
		byte[] b = s.getBytes("UTF-8");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			// Java bytes are signed; the mask maps, for example, 0xC3 to 195 instead of -61.
			int ch = b[i] & 0xff;
			if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')
					|| (ch >= '0' && ch <= '9') || ch == '-' || ch == '_' || ch == '.')
				sb.append((char) ch);
			else {
				sb.append('%');
				// One hex digit per half-byte keeps leading zeros: a space (0x20) becomes "%20",
				// and 'é' (UTF-8 0xC3 0xA9) becomes "%c3%a9" in lower case.
				sb.append(Integer.toHexString(ch >> 4));
				sb.append(Integer.toHexString(ch & 0xf));
			}
		}
		return sb.toString();
	}

	public void run() {

		try {
			System.out.println(this.size());
			while (this.size() > 0)
				this.delete(this.size() - 1);

			this.append("\nsubmitting your score...");
			this.append("\nNick " + midlet.name + "\nScore " + midlet.game.score+ "\ne-mail Address " + midlet.email+ "\nCountry " + midlet.country+ "\n");
					

			conn =
					(HttpConnection) Connector
							.open("http://www.scores.example/hof/submitscore.asp?game=MyPingoo&name="
									+ encode(midlet.name)
									+ "&score="
									+ midlet.game.score
									+ "&series=M3"
									+ "&email="
									+ encode(midlet.email)
									+ "&country="
									+ encode(midlet.country));

			System.out.println("Connection accepted " + conn);
			// Asking for the response code sends the request and throws when the connection
			// fails (the emulator's getLength answers -1 instead); the response body is not read.
			conn.getResponseCode();

			// Empties the form before handing the screen back to the intro.
			while (this.size() > 0)
				this.delete(this.size() - 1);
			removeCommand(ok);

			ok = null;
			cancel = null;
			name = null;
			email = null;
			country = null;

			midlet.intro.Menupage = "menu";
			midlet.display.setCurrent(midlet.intro);
		} catch (Exception ex) {

			System.out.println("Exception caught " + ex);
			ex.printStackTrace();
			while (this.size() >= 1)
				this.delete(this.size() - 1);
			this.append("Connection Failed\n");
		} finally {
			if (conn != null) {

				try {
					conn.close();
				} catch (Exception e) {
				}
			}

		}

	}
}
