/*
 * Checks the main menu and its pages in the emulator: start and resume, moving and wrapping, each
 * entry's page, sound, volume and data reset on the options page, exit, and progress read back by
 * a new start.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class MenuTest extends Emulator {

	@Test
	public void startRunsTheLoadingBarAndSplashIntoTheMainMenuAndAResumeGoesOn() throws Exception {
		startToMenu();
		assertSame(m.intro, m.display.getCurrent());
		assertNotNull(m.intro.menu);
		m.game.intcash = 700;
		MIDletAccess app = MIDletBridge.getMIDletAccess(m);
		app.pauseApp();
		// A resume keeps the running game's state, here the cash set above.
		app.startApp();
		assertEquals(700, m.game.intcash);
		assertSame(m.intro, m.display.getCurrent());
	}

	@Test
	public void menuMovesWrapsAndOpensEachEntry() {
		startToMenu();
		key(UP);
		// UP from entry 0 wraps to the last, 6, and down wraps back to 0.
		assertEquals(6, m.intro.mitem);
		key(Canvas.KEY_NUM8);
		assertEquals(0, m.intro.mitem);
		key(Canvas.KEY_NUM2);
		key(DOWN);
		assertEquals(0, m.intro.mitem);
		String[] pages = { "instruction", "option", "topscore", "HOF", "about", "exit" };
		for (int i = 0; i < pages.length; i++) {
			// Back keeps the entry, so each DOWN reaches the next page in order.
			key(DOWN);
			key(FIRE);
			page(pages[i]);
			key(RIGHT_SOFT);
			page("menu");
		}
		assertEquals(0, m.intro.mitem);
	}

	@Test
	public void instructionsAndAboutGoBackToTheMenuAndAboutScrolls() {
		startToMenu();
		key(DOWN);
		key(FIRE);
		page("instruction");
		key(RIGHT_SOFT);
		page("menu");
		m.intro.mitem = 5;
		key(FIRE);
		page("about");
		access().keyPressed(DOWN);
		waitFor(() -> m.intro.scrolly <= -50);
		access().keyReleased(DOWN);
		settle();
		int stopped = m.intro.scrolly;
		key(RIGHT_SOFT);
		page("menu");
		// Read after release and settle, the scroll stayed no lower than -105.
		assertTrue(stopped >= -105);
	}

	@Test
	public void optionsSwitchSoundSetVolumeAndResetDataOnYesOnly() {
		startToMenu();
		store(60000, 900, 2, new int[] { 1, 1, 0, 0 });
		m.intro.id = 1;
		m.intro.owned[1] = 1;
		m.intro.mitem = 2;
		key(FIRE);
		page("option");
		key(FIRE);
		assertFalse(m.game.sound);
		assertEquals(0, Intro.intVol);
		key(FIRE);
		assertTrue(m.game.sound);
		key(RIGHT);
		// Turning sound back on set the volume to 50; RIGHT adds 10 and LEFT takes 10 off.
		assertEquals(60, Intro.intVol);
		key(LEFT);
		assertEquals(50, Intro.intVol);
		key(DOWN);
		key(FIRE);
		// No on the reset question keeps the stored data.
		key(RIGHT_SOFT);
		assertFalse(m.intro.viewreset);
		assertEquals("60000 900 2 1100", stored());
		key(FIRE);
		// Yes puts the level back to 20000 and cash, life and weapons to 0.
		key(LEFT_SOFT);
		waitFor(() -> !m.intro.viewreset);
		assertEquals("20000 0 0 0000", stored());
		assertEquals(-1, m.intro.stockid[0]);
		assertEquals(-1, m.intro.id);
		assertEquals(0, m.game.availid[1]);
		key(RIGHT_SOFT);
		page("menu");
		m.intro.mitem = 0;
		startGame();
		m.game.intcash = 300;
		option(1);
		page("weaponSel");
		waitFor(() -> m.intro.canbuy);
		key(RIGHT);
		// With 300 cash the first shop item can be bought, the second not.
		waitFor(() -> m.intro.mitem == 1 && !m.intro.canbuy);
	}

	@Test
	public void exitNoReturnsToTheMenuAndYesSavesAndEnds() {
		startToMenu();
		m.intro.mitem = 6;
		key(FIRE);
		page("exit");
		key(RIGHT_SOFT);
		page("menu");
		m.game.intcash = 300;
		m.intro.mitem = 6;
		key(FIRE);
		// Pressed only, without key()'s release and settle, as the MIDlet ends here.
		access().keyPressed(LEFT_SOFT);
		waitFor(() -> org.microemu.MIDletBridge.getCurrentMIDlet() != m);
		assertEquals("20000 300 0 0000", stored());
	}

	@Test
	public void storedProgressIsLoadedByANewStart() {
		// The file store keeps records from one start to the next, while start resets the static
		// copies in RMS.
		start("file");
		store(40000, 777, 2, new int[] { 0, 1, 0, 1 });
		RMS.savescore(new String[] { "Ann", "Bo", "C", "D", "E", "F" }, new int[] { 5, 900, 0, 0, 0, 0 });
		start("file");
		assertEquals(40000, m.game.currlevel);
		assertEquals(1, m.game.availid[1]);
		assertEquals(0, m.game.availid[2]);
		assertEquals(777, m.game.intcash);
		assertEquals(2, m.game.hitcnt);
		// Owned weapon indexes 1 and 3 fill the stock in order, the rest -1.
		assertArrayEquals(new int[] { 1, 3, -1, -1 }, m.intro.stockid);
		RMS.readscore(RMS.names, RMS.scores);
		// The stored scores come back ranked, the higher one first.
		assertEquals("Bo", RMS.names[0]);
		assertEquals(5, RMS.scores[1]);
	}
}
