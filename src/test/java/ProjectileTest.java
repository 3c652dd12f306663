/*
 * Checks Projectile's split of a throw into x and y velocity and its motion under gravity.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProjectileTest {

	@Test
	public void velocitiesAtAnAngleSplitTheThrowAndGravityPullsItBack() {
		Projectile p = new Projectile();
		p.setStartPoint(70, 290);
		p.setAngleAndVelocity(60, 20);
		p.getVelocitiesAtAngle();
		assertEquals(10, p.xVel);
		// -20·sin 60° = -17.32, cut toward zero.
		assertEquals(-17, p.yVel);
		for (int t = 0; t <= 2; t++)
			p.updatePos();
		assertEquals(90, p.xPos);
		assertEquals(290 - 34 + 2, p.yPos);
		p.setAngleAndVelocity(0, 20);
		p.getVelocitiesAtAngle();
		assertEquals(20, p.xVel);
		assertEquals(0, p.yVel);
	}
}
