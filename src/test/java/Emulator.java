import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Starts the MIDlet in MicroEmulator, headless in the test JVM, and hands it keys and commands the
 * way the emulator's window does, on its event thread. GT repaints as it does on a phone.
 */
abstract class Emulator {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	StrikeTheDude_N240_320 m;

	/** A new start, as of a new process: the static state is put back first. */
	void start(String rms) {
		VservManager.startMainApp = false;
		StrikeTheDude_N240_320.isStartInstanceRunning = false;
		RMS.names = new String[] { "A", "B", "C", "D", "E", "F" };
		RMS.scores = new int[6];
		RMS.weapons = new int[4];
		RMS.varlevel = 20000;
		RMS.varcash = 0;
		RMS.varlife = 0;
		Intro.intVol = 100;
		Headless.main(new String[] { "--rms", rms, "--appclassloader", "system", "StrikeTheDude_N240_320" });
		m = (StrikeTheDude_N240_320) MIDletBridge.getCurrentMIDlet();
		waitFor(() -> m.display.getCurrent() == m.intro);
	}

	/** Started, through the loading bar and the splash, on the main menu. */
	void startToMenu() {
		start("memory");
		waitFor(() -> m.intro.Menupage.equals("intro"));
		key(FIRE);
		page("menu");
	}

	DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(m).getDisplayAccess();
	}

	void key(int code) {
		access().keyPressed(code);
		access().keyReleased(code);
		settle();
	}

	/** A command of d, once d is shown. */
	void command(Displayable d, Command c) {
		waitFor(() -> m.display.getCurrent() == d);
		access().commandAction(c, d);
		settle();
	}

	/** Waits until the event thread has handled what was sent before. */
	void settle() {
		CountDownLatch done = new CountDownLatch(1);
		m.display.callSerially(done::countDown);
		try {
			done.await();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Level, cash, life and the owned weapons as the record stores hold them. */
	static String stored() {
		RMS.getLevel();
		RMS.getcash();
		RMS.getlife();
		int[] w = new int[4];
		RMS.readweapon(w);
		return RMS.varlevel + " " + RMS.varcash + " " + RMS.varlife + " " + w[0] + w[1] + w[2] + w[3];
	}

	static void store(int level, int cash, int life, int[] weapons) {
		RMS.savelevel(level);
		RMS.savecash(cash);
		RMS.savelife(life);
		RMS.saveweapon(weapons);
	}

	void page(String page) {
		waitFor(() -> m.display.getCurrent() == m.intro && m.intro.Menupage.equals(page));
	}

	/** From the main menu by Start Game, the storyboard and character selection into the game. */
	void startGame() {
		key(FIRE);
		page("storyboard");
		key(FIRE);
		page("charSelection");
		waitFor(() -> m.intro.charcnt > 1);
		key(FIRE);
		waitFor(() -> m.display.getCurrent() == m.game && m.game.charsplpower1 != null);
	}

	/** A whack at the given angle and power, the dude let fly and landed. */
	void whack(int angle, int power) {
		int used = m.game.hitcnt;
		m.game.dir = 0;
		m.game.angle = angle;
		key(FIRE);
		m.game.dir = 0;
		m.game.power = power;
		key(FIRE);
		waitFor(() -> m.game.hitcnt != used);
		settle();
	}

	/** The option list of the game, on entry i. */
	void option(int i) {
		key(LEFT_SOFT);
		for (int k = 0; k < i; k++)
			key(DOWN);
		key(FIRE);
	}
}
