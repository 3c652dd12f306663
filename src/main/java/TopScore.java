/*
 * Collects a player's name on a form, rejects an empty name with a short error alert, and
 * otherwise stores the name with the current game score through RMS before returning to the intro
 * screen; cancelling returns to the same intro page without saving.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class TopScore extends Form implements CommandListener {

    StrikeTheDude_N240_320 midlet;
    TextField name, password;
    Command ok, cancel;
    Alert alert;

    TopScore(StrikeTheDude_N240_320 midlet) {

        super("Top Score");
        this.midlet = midlet;

        alert = new Alert("Top Score");
        alert.setString("Please enter your name.");
        alert.setType(AlertType.ERROR);
        alert.setTimeout(1000);

        name = new TextField("Enter your name", "", 16, TextField.ANY);
        ok = new Command("OK", Command.OK, 1);
        cancel = new Command("Cancel", Command.CANCEL, 1);

        append(name);

        addCommand(ok);
        addCommand(cancel);
        setCommandListener(this);

    }

    public void commandAction(Command c, Displayable d) {

        if (c == ok) {

            if (name.getString().equals("")) {

                // The alert shows for 1000 ms and then this form comes back, so the player can
                // retry.
                midlet.display.setCurrent(alert, this);
                System.out.println("XXXXXXXXXXXXXXX");

            } else {

                // Runs midlet.intro on a new thread before the score is saved.
                Thread t = new Thread(midlet.intro);
                t.start();

                // the new entry goes into the extra slot after the stored scores
                RMS.scores[5] = midlet.game.score;
                RMS.names[5] = name.getString();

                RMS.savescore(RMS.names, RMS.scores);

                // Once ok is cleared, later commands can no longer match it.
                name = null;
                ok = null;

                // Puts the intro on its "wannacompete" page with mitem reset to 0 before showing
                // it.
                midlet.intro.Menupage = "wannacompete";
                midlet.intro.mitem = 0;
                midlet.display.setCurrent(midlet.intro);

            }

        } else if ((c == cancel)) {

            ok = null;
            cancel = null;
            name = null;

            // Same return path as OK, but nothing is written to RMS.
            midlet.intro.Menupage = "wannacompete";
            midlet.intro.mitem = 0;
            midlet.display.setCurrent(midlet.intro);

        }

    }

}
