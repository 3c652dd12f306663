/*
 * Shows a form that fetches a top-ten score list over HTTP on its own thread, which the
 * constructor starts. run reads the whole response body into str, by the declared length or byte
 * by byte to end of stream. formatScore then splits that text into name/score rows and lists them.
 * On any failure the form is emptied, an error alert is shown over it and Back replaces Cancel.
 * Either command returns to the intro menu.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class GetGlobal extends Form implements CommandListener, Runnable {
	
	StrikeTheDude_N240_320 midlet;
	Command cancel;
	Command back;
	Thread connect;
	/**
	 * ROW + 1 rows: the spare row takes the empty cell that a trailing "~~" after the tenth pair
	 * opens, so that case does not overflow.
	 */
	private String score[][];
	private String str;
	private Alert altErr;
	
	HttpConnection c;
	InputStream is;
	

	public static final int TOP = 10;
	public static final int ROW = TOP;
	public static final int COL = 2;

	GetGlobal(StrikeTheDude_N240_320 midi) {
		super("Global Scorecard");

		midlet = midi;

		cancel = new Command("Cancel", Command.CANCEL, 2);
		back = new Command("Back", Command.BACK, 2);


		append("Retrieving top " + TOP + " scores ... ");
		addCommand(cancel);
		setCommandListener(this);

		altErr = new Alert("Connection Error");
		altErr.setString("Couldn't retrieve data from the server.");
		altErr.setType(AlertType.ERROR);
		altErr.setTimeout(1000);

		connect = new Thread(this);
		connect.start();
	}

	public void commandAction(Command c, Displayable d) {
		if (c == cancel || c == back) {
			cancel = null;
			back = null;
			altErr = null;

			// Sends the intro back to its main menu with the first item selected.
			midlet.intro.Menupage = "menu";
			midlet.intro.mitem = 0;
			midlet.display.setCurrent(midlet.intro);
		}
	}

	public void run() {
		
		
		try {
			score = new String[ROW + 1][COL];
			str = "";

			c = (HttpConnection) Connector
					.open("http://www.scores.example/hof/showscore.asp?game=MyPingoo&series=M3&top=10");
			System.out.println("Connection established " + c);
			is = c.openInputStream();
			System.out.println("line executed ");

			int len = (int) c.getLength();

			int respCode = c.getResponseCode();
			// Only a 200 answer holds scores; an error page goes to the error alert.
			if (respCode != HttpConnection.HTTP_OK)
				throw new Exception("HTTP " + respCode);

			// getLength gives -1 when the server sends no length, so that case reads single bytes
			// until read returns -1.
			if (len > 0) {
				byte[] data = new byte[len];
				new DataInputStream(is).readFully(data);
				for (int i = 0; i < data.length; i++)
					str += (char) data[i];
			} else {
				int ch;
				while ((ch = is.read()) != -1)
					str += (char) ch;
			}

			formatScore();

			removeCommand(cancel);
			addCommand(back);

		} catch (Exception ex) {
			midlet.intro.Menupage = "menu";
			// The alert shows for its 1000 ms timeout and then returns to this form, which by then
			// holds only the Back hint.
			midlet.display.setCurrent(altErr, this);
			while (size() > 0)
				delete(size() - 1);			
			ex.printStackTrace();
			removeCommand(cancel);
			addCommand(back);
			append("Press \"Back\" to go back to the Main Menu.");
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {
				}
			}
		}
	}

	// Parses the "~~"-separated name/score pairs and lists them on the form
	private void formatScore() {
		try {
			// Removes the "Retrieving" line the constructor appended.
			delete(0);
			int r = 0, c = 0;
			score[r][c] = "";

			for (int i = 0; i < str.length(); i++) {
				// A "~~" pair closes the current cell and moves to the next cell, wrapping to a
				// new row after COL cells. For example, "Ann~~50~~Bob~~40" fills score[0] with
				// "Ann","50" and score[1] with "Bob","40".
				if (str.charAt(i) == '~' && str.charAt(i + 1) == '~') {
					if (c == (COL - 1)) {
						++r;
						c = 0;
					} else
						++c;
					score[r][c] = "";
					i++;
				} else
					score[r][c] += str.charAt(i);
			}

			
			try {

				while (size() > 0)
					delete(size() - 1);
			} catch (Exception ex) {
			}

			append("Top " + TOP + " scores" + "\n");

			
			// Rows the parser never reached stay null, and empty or literal "null" names are
			// skipped, so fewer than TOP lines may appear.
			for (int i = 0; i < TOP; i++)
				if (score[i][0] != null && score[i][0].length() != 0
						&& !score[i][0].equals("null"))
					append("" + (i + 1) + ". " + score[i][0] + " - "
							+ score[i][1] + "\n");
		} catch (Exception ex) {
			System.out.println("cud not format");
		}
	}
}
