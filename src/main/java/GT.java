/**
 * Repaint loop: every 50 ms it repaints whichever of the midlet's intro or game screens is
 * current, and prints any exception and carries on.
 */
class GT extends Thread {
	StrikeTheDude_N240_320 midlet;

	GT(StrikeTheDude_N240_320 midi) {
		midlet = midi;
	}

	public void run() {
		while (true) {
			try {
				if (midlet.display.getCurrent() == midlet.intro)
					midlet.intro.repaint();

				else if(midlet.display.getCurrent() == midlet.game)
					midlet.game.repaint();

				Thread.sleep(50);
			} catch (Exception ex) {
				System.out.println("121212" + "Exception caught " + ex);
			}
		}
	}
}
