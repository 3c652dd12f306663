/*
 * Plays games in the emulator through Emulator's helpers and checks Game's rules: a whack's
 * distance adding to score, cash and the store, friends popping the dude, the level target freeing
 * characters, the option list opening Intro's shop and stock, and how a game ends. Fields are set
 * directly to reach a case quickly.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameTest extends Emulator {

	@Test
	public void newGameGoesThroughStoryboardAndCharacterSelectionRefusingALockedOne() {
		startToMenu();
		key(FIRE);
		page("storyboard");
		// Pressed without release, so DOWN stays held and the storyboard keeps scrolling until the
		// release below.
		access().keyPressed(DOWN);
		waitFor(() -> m.intro.scrolly < 0);
		access().keyReleased(DOWN);
		key(FIRE);
		page("charSelection");
		// The target starts at 20000, so unlock frees only character 0 and the one to the right is
		// locked.
		key(RIGHT);
		waitFor(() -> m.intro.idlocked);
		key(FIRE);
		assertSame(m.intro, m.display.getCurrent());
		key(LEFT);
		waitFor(() -> !m.intro.idlocked);
		key(FIRE);
		waitFor(() -> m.display.getCurrent() == m.game && m.game.charsplpower1 != null);
		assertEquals(0, m.game.chid);
		assertEquals(1, m.game.gameentered);
	}

	@Test
	public void aWhackFliesAndItsDistanceAddsToScoreAndCash() {
		startToMenu();
		startGame();
		// Score starts at 0, so after one whack score equals distance and cash is 5 plus
		// distance/10.
		m.game.intcash = 5;
		whack(45, 60);
		assertTrue(m.game.score > 100);
		assertEquals(m.game.score, m.game.distance);
		assertEquals(5 + m.game.score / 10, m.game.intcash);
		assertEquals(1, m.game.hitcnt);
		assertEquals("20000 " + m.game.intcash + " 1 0000", stored());
		assertEquals(Game.ANGLE, m.game.state);
	}

	@Test
	public void aFriendUnderHimPopsHimFurther() {
		startToMenu();
		startGame();
		// A single friend far off lets this whack land alone; the next, with the same angle and
		// power, meets a friend placed at that landing spot.
		m.game.friendx = new int[] { 99999 };
		whack(45, 50);
		int alone = m.game.distance;
		m.game.friendx = new int[] { Game.STARTX + alone };
		whack(45, 50);
		assertTrue(m.game.distance > alone + 100);
	}

	@Test
	public void reachingTheLevelTargetUnlocksTheNextCharacterAndSavesTheLevel() {
		startToMenu();
		startGame();
		// Any distance of 1 or more lifts score to the 20000 target, which rises to 40000:
		// character 1 is freed (40000 >= 2*20000) but not 2, which needs 60000.
		m.game.score = 19999;
		whack(45, 30);
		assertEquals(40000, m.game.currlevel);
		assertEquals(1, m.game.availid[1]);
		assertEquals(0, m.game.availid[2]);
		assertTrue(stored().startsWith("40000 "));
	}

	@Test
	public void optionListOpensTheShopAndBackReturnsAndPauseOpensTheSubmenu() {
		startToMenu();
		startGame();
		option(1);
		page("weaponSel");
		assertEquals(0, m.intro.pgitem);
		key(LEFT_SOFT);
		waitFor(() -> m.display.getCurrent() == m.game);
		assertFalse(m.game.optionsel);
		key(RIGHT_SOFT);
		page("submenu");
		assertEquals(0, m.intro.mitem);
		key(FIRE);
		waitFor(() -> m.display.getCurrent() == m.game);
		key(RIGHT_SOFT);
		page("submenu");
		m.intro.mitem = 3;
		key(Canvas.KEY_NUM5);
		page("menu");
	}

	@Test
	public void shopBuysWithEnoughCashOnlyAndSavesThePurchase() {
		startToMenu();
		startGame();
		m.game.intcash = 600;
		option(1);
		page("weaponSel");
		key(RIGHT);
		waitFor(() -> m.intro.canbuy && m.intro.mitem == 1);
		key(FIRE);
		waitFor(() -> m.intro.stockid[0] == 1);
		// 600 - 100: the item at mitem 1 cost 500.
		assertEquals(100, m.game.intcash);
		assertEquals(10, m.game.bonus);
		assertEquals("20000 100 0 0100", stored());
		waitFor(() -> !m.intro.pg_sr_rg);
		key(LEFT_SOFT);
		waitFor(() -> m.intro.pgitem == 0 && !m.intro.pg_sr_lf && !m.intro.show);
		key(DOWN);
		// That item is now owned and can't be bought, so FIRE below changes neither the stock nor
		// the store.
		waitFor(() -> m.intro.mitem == 3 && !m.intro.canbuy && m.intro.owned[1] == 1);
		key(FIRE);
		waitFor(() -> m.intro.pgitem == 1);
		assertEquals(-1, m.intro.stockid[1]);
		assertEquals("20000 100 0 0100", stored());
	}

	@Test
	public void useInTheStockStartsANewGameWithThatWeapon() {
		startToMenu();
		startGame();
		m.intro.stockid[0] = 3;
		m.intro.id = 0;
		m.game.score = 700;
		option(2);
		page("weaponSel");
		assertEquals(1, m.intro.pgitem);
		key(RIGHT_SOFT);
		waitFor(() -> m.display.getCurrent() == m.game && m.game.weaponimg != null);
		assertEquals(0, m.intro.useditem);
		assertEquals(0, m.game.score);
		// CHANCES + id + 1 = 3 + 0 + 1.
		assertEquals(4, m.game.chances());
	}

	@Test
	public void lastChanceOfAQualifyingGameNamesATopScore() {
		startToMenu();
		RMS.savescore(new String[] { "A", "B", "C", "D", "E", "F" }, new int[] { 40, 30, 20, 10, 5, 0 });
		startGame();
		// Two chances already used make this whack end the game, and its score beats the stored
		// fifth score of 5, so TopScore opens.
		m.game.hitcnt = 2;
		whack(45, 40);
		waitFor(() -> m.display.getCurrent() == m.topscore);
		assertEquals(1, m.game.gameend);
		assertEquals(0, m.game.hitcnt);
		command(m.topscore, m.topscore.ok);
		// OK with no name typed brings an Alert instead of saving.
		assertTrue(m.display.getCurrent() instanceof Alert);
		TopScore form = m.topscore;
		form.name.setString("Zed");
		command(form, form.ok);
		page("wannacompete");
		RMS.readscore(RMS.names, RMS.scores);
		assertEquals("Zed", RMS.names[0]);
		assertEquals(m.game.score, RMS.scores[0]);
		assertEquals(40, RMS.scores[1]);
	}

	@Test
	public void aGameThatDoesNotQualifyEndsOnTheMainMenuAfterAChancePerWeapon() {
		startToMenu();
		RMS.savescore(new String[] { "A", "B", "C", "D", "E", "F" }, new int[] { 9999999, 9999999, 9999999, 9999999, 9999999, 0 });
		startGame();
		// chances() is now 3 + 0 + 1 = 4; with 2 used, the first whack below leaves one and the
		// second ends the game on the menu, as no score beats the fifth 9999999.
		m.intro.id = 0;
		m.game.hitcnt = 2;
		whack(10, 0);
		assertSame(m.game, m.display.getCurrent());
		whack(10, 0);
		page("menu");
		assertEquals(1, m.game.gameend);
		assertEquals("20000 " + m.game.intcash + " 0 0000", stored());
	}
}
