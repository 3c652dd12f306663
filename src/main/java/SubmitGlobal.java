/*
 * Form that asks for a nickname and an optional e-mail address before a global score submission.
 * On OK with an empty nick it shows an error alert over the form. Otherwise it copies both values
 * to the midlet and switches the intro to its country-selection page. Cancel returns to the intro
 * menu instead.
 */
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class SubmitGlobal extends Form implements CommandListener {

	StrikeTheDude_N240_320 midlet;
	TextField name, email, country;
	Command ok, cancel;
	Thread connect;
	HttpConnection conn;
	Alert al;

	boolean setcountry1 = false;

	SubmitGlobal(StrikeTheDude_N240_320 midi) {

		super("Global Scorecard");
		midlet = midi;

		al = new Alert("Global Scorecard");
		al.setString("Please enter mandatory fields marked with '*'.");
		al.setType(AlertType.ERROR);
		al.setTimeout(1000);

		// The nick field accepts at most 10 characters and the e-mail field at most 50; only the
		// nick is required.
		name = new TextField("* Enter your nick:", "", 10, TextField.ANY);
		email = new TextField("Enter your e-mail address:", "", 50,
				TextField.EMAILADDR);

		ok = new Command("OK", Command.OK, 1);
		cancel = new Command("Cancel", Command.CANCEL, 2);

		append(name);
		append(email);

		addCommand(ok);
		addCommand(cancel);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {

		if (c == ok) {
			if (name.getString().equals(""))
				midlet.display.setCurrent(al, this);
			else {
				midlet.name = name.getString();
				midlet.email = email.getString();

				System.out.println("name : " + midlet.name);
				System.out.println("email : " + midlet.email);

				midlet.intro.Menupage = "setcountry";
				midlet.intro.mitem = 0;

				midlet.display.setCurrent(midlet.intro);

			}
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
}
