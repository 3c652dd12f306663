import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Menu text for the pages that draw strings rather than images. MenuFont1 marks the selected
 * entry, MenuFont2 the others.
 */
public class Fontclass {

	static Font MenuFont1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	static Font MenuFont2 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * Draws str in font and colour with x as the middle of the text, so a title at W/2 is centred;
	 * anchor is applied to the text's box from there.
	 */
	static void drawMenuString(Graphics g, String str, int x, int y, int anchor, int colour, Font font) {
		g.setFont(font);
		g.setColor(colour);
		g.drawString(str, x - font.stringWidth(str) / 2, y, anchor);
	}
}
