import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The gameplay canvas. state names the step of the current whack: the angle is picked, then the
 * power, the character swings and the dude flies until he lands. paint draws it and advances every
 * animation once a frame, as Intro does.
 */
public class Game extends Canvas
{
	StrikeTheDude_N240_320 midlet;
	Random rnd;
	int W,H;
	int score,distance,currlevel,intcash,hitcnt,bonus,chid,gameentered,gameend,sel;
	/**
	 * 1 for each character that can be chosen. It follows from the level target: each time the
	 * target is reached it rises by LEVELSTEP and one more character is free.
	 */
	int[] availid = {1,0,0};
	boolean initimages,sound=true,optionsel;
	Image breath1,breath2,money,dudeimg,friendimg,weaponimg;
	Image charsplpower1,charsplpower2,charsplpower3,splpower1,splpower2,splpower3;
	String[] options = {"Character","Shop","My Stock"};
	static final int ANGLE=0,POWER=1,SWING=2,FLY=3,LANDED=4;
	/**
	 * A game has CHANCES whacks and one more for each weapon owned. Distances are in pixels, shown
	 * as feet.
	 */
	static final int CHANCES=3,LEVELSTEP=20000,GROUND=290,STARTX=70,FRIENDTOP=GROUND-30,FRIENDW=24,POPANGLE=60;
	int state,angle,power,dir,step,count,viewx,viewy;
	int[] friendx = new int[3];
	Projectile proj;

	Game(StrikeTheDude_N240_320 midlet)
	{
		this.midlet = midlet;
		W = 240;
		H = 320;
		rnd = new Random();
		proj = new Projectile();
		RMS.getLevel();
		currlevel = RMS.varlevel;
		unlock();
		try {
			breath1 = Image.createImage("/game/breath1.png");
			breath2 = Image.createImage("/game/breath2.png");
			money = Image.createImage("/game/money.png");
			dudeimg = Image.createImage("/game/dude.png");
			friendimg = Image.createImage("/game/friend.png");
		} catch (Exception e) {
			System.out.println("Game images " + e);
		}
		Reset();
	}

	// Character i is free once the target has risen i times from its first value.
	void unlock()
	{
		for(int i=0;i<availid.length;i++)
			availid[i] = (currlevel >= LEVELSTEP*(i+1)) ? 1 : 0;
	}

	/**
	 * A fresh whack in the current game: the dude back at the start, angle and power to pick
	 * again and the friends placed anew, one in each 600 px ahead.
	 */
	public void Reset()
	{
		state = ANGLE;
		angle = 10;
		dir = 2;
		power = 0;
		proj.setStartPoint(STARTX, GROUND);
		for(int i=0;i<friendx.length;i++)
			friendx[i] = STARTX + 150 + i*600 + rnd.nextInt(600);
	}

	public void End()
	{
		RMS.savelevel(currlevel);
		RMS.savecash(intcash);
		midlet.intro.destroy();
	}

	protected void showNotify()
	{
		optionsel = false;
		sel = 0;
		try{
			if(sound && midlet.intros != null)
				midlet.intros.start();
		}catch(Exception e){System.out.println("SOUND " + e);}
	}

	protected void hideNotify()
	{
		try{
			if(midlet.intros != null)
				midlet.intros.stop();
		}catch(Exception e){System.out.println("SOUND " + e);}
	}

	/**
	 * Takes the character Intro chose (loadchar) and the weapon in use. Intro's character
	 * selection drops the images, so they are loaded again whenever they are missing.
	 */
	void loadImages()
	{
		Intro intro = midlet.intro;
		if(intro.loadchar)
			chid = intro.imgid;
		try {
			String p = "/game/char" + chid + "/";
			charsplpower1 = Image.createImage(p + "charsplpower1.png");
			charsplpower2 = Image.createImage(p + "charsplpower2.png");
			charsplpower3 = Image.createImage(p + "charsplpower3.png");
			splpower1 = Image.createImage(p + "splpower1.png");
			splpower2 = Image.createImage(p + "splpower2.png");
			splpower3 = Image.createImage(p + "splpower3.png");
			weaponimg = (intro.useditem < 0) ? null : Image.createImage("/game/weapon" + intro.stockid[intro.useditem] + ".png");
		} catch (Exception e) {
			System.out.println("Game images " + e);
		}
		initimages = false;
		intro.loadchar = false;
		intro.loadweapon = false;
	}

	int chances()
	{
		return CHANCES + midlet.intro.id + 1;
	}

	void launch(int x, int y, int a, int v)
	{
		proj.setStartPoint(x, y);
		proj.setAngleAndVelocity(a, v);
		proj.getVelocitiesAtAngle();
		proj.setTime(0);
		state = FLY;
	}

	// The velocity grows with the power picked, the character's strength, the weapon and bonus.
	void whack()
	{
		Intro intro = midlet.intro;
		int strength = intro.powerc[chid][1];
		if(intro.useditem >= 0)
			strength += intro.fillc[intro.stockid[intro.useditem]][1];
		launch(STARTX, GROUND, angle, 10 + power*strength/250 + bonus/20);
		try{
			if(sound && midlet.hits != null)
				midlet.hits.start();
		}catch(Exception e){System.out.println("SOUND " + e);}
	}

	boolean onFriend()
	{
		for(int i=0;i<friendx.length;i++)
			if(Math.abs(proj.xPos - friendx[i]) <= FRIENDW/2)
				return true;
		return false;
	}

	/**
	 * The whack's distance goes to score and cash, the chance is used up, and reaching the level
	 * target frees the next character. With no chance left the game ends.
	 */
	void endWhack()
	{
		score += distance;
		intcash += distance/10;
		RMS.savecash(intcash);
		hitcnt++;
		RMS.savelife(hitcnt);
		if(score >= currlevel)
		{
			currlevel += LEVELSTEP;
			unlock();
			RMS.savelevel(currlevel);
		}
		Reset();
		if(hitcnt < chances())
			return;
		gameend = 1;
		hitcnt = 0;
		RMS.savelife(hitcnt);
		RMS.readscore(RMS.names,RMS.scores);
		// The stored scores are sorted, so the fifth one listed is the lowest.
		if(score > RMS.scores[4])
		{
			midlet.topscore = new TopScore(midlet);
			midlet.display.setCurrent(midlet.topscore);
		}
		else
		{
			midlet.intro.Menupage = "menu";
			midlet.intro.mitem = 0;
			midlet.display.setCurrent(midlet.intro);
		}
	}

	void advance()
	{
		// The angle marker sweeps between 10 and 80 degrees, the power bar between 0 and 100.
		if(state == ANGLE)
		{
			angle += dir;
			if(angle >= 80 || angle <= 10)
				dir = -dir;
		}
		else if(state == POWER)
		{
			power += dir;
			if(power >= 100 || power <= 0)
				dir = -dir;
		}
		else if(state == SWING)
		{
			if(++step >= 6)
				whack();
		}
		else if(state == FLY)
		{
			proj.updatePos();
			distance = proj.xPos - STARTX;
			// Coming down onto a friend pops him up again from there; the ground ends the whack.
			if(proj.yVel + proj.timeNow > 1 && proj.yPos >= FRIENDTOP)
			{
				if(onFriend())
					launch(proj.xPos, FRIENDTOP, POPANGLE, proj.resultantVel);
				else if(proj.yPos >= GROUND)
				{
					proj.yPos = GROUND;
					state = LANDED;
					step = 0;
				}
			}
		}
		else if(state == LANDED && ++step > 30)
			endWhack();
	}

	public void paint(Graphics g)
	{
		try{
			if(initimages || charsplpower1 == null)
				loadImages();
			count++;
			if(!optionsel)
				advance();
			viewx = Math.max(0, proj.xPos - W/3);
			viewy = Math.min(0, proj.yPos - 80);
			g.setColor(102,153,204);
			g.fillRect(0,0,W,H);
			g.setColor(60,140,60);
			g.fillRect(0,GROUND-viewy,W,H);
			g.setColor(255,255,255);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			// a mark every 100 ft along the ground
			for(int d=(viewx-STARTX)/100*100;d+STARTX<viewx+W;d+=100)
				if(d >= 0)
					g.drawString(d+"ft",d+STARTX-viewx,GROUND+2-viewy,Graphics.TOP|Graphics.HCENTER);
			for(int i=0;i<friendx.length;i++)
				g.drawImage(friendimg,friendx[i]-viewx,GROUND-viewy,Graphics.BOTTOM|Graphics.HCENTER);
			Image body = charsplpower3;
			if(state < SWING || (state == SWING && step < 3))
				body = charsplpower1;
			else if(state == SWING)
				body = charsplpower2;
			g.drawImage(body,STARTX-10-viewx,GROUND-viewy,Graphics.BOTTOM|Graphics.RIGHT);
			if(weaponimg != null)
				g.drawImage(weaponimg,STARTX-10-viewx,GROUND-20-viewy,Graphics.BOTTOM|Graphics.LEFT);
			if(state <= SWING)
			{
				g.drawImage((count%24 <= 12) ? breath1 : breath2,STARTX-viewx,GROUND-viewy,Graphics.BOTTOM|Graphics.HCENTER);
				int x = STARTX + (int)(50*Math.cos(Math.toRadians(angle)));
				int y = GROUND - 20 - (int)(50*Math.sin(Math.toRadians(angle)));
				g.drawLine(STARTX-viewx,GROUND-20-viewy,x-viewx,y-viewy);
				g.drawRect(19,H-41,101,10);
				g.setColor(255,0,0);
				g.fillRect(20,H-40,power,9);
			}
			else
			{
				g.drawImage(dudeimg,proj.xPos-viewx,proj.yPos-viewy,Graphics.BOTTOM|Graphics.HCENTER);
				// the whack's spark, by the third of the power bar picked
				if(proj.xStart == STARTX && proj.timeNow < 6)
					g.drawImage(power < 34 ? splpower1 : power < 67 ? splpower2 : splpower3,STARTX-viewx,GROUND-30-viewy,Graphics.BOTTOM|Graphics.HCENTER);
			}
			g.setColor(0,0,0);
			g.drawString("Score: "+score,5,5,Graphics.TOP|Graphics.LEFT);
			g.drawString("Distance: "+distance+" ft",5,20,Graphics.TOP|Graphics.LEFT);
			g.drawString("Target: "+currlevel,5,35,Graphics.TOP|Graphics.LEFT);
			g.drawImage(money,W-60,5,Graphics.TOP|Graphics.RIGHT);
			g.drawString(""+intcash,W-55,5,Graphics.TOP|Graphics.LEFT);
			g.drawString("Chances: "+(chances()-hitcnt),W-5,20,Graphics.TOP|Graphics.RIGHT);
			if(state == LANDED)
			{
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE));
				g.drawString(distance+" ft!",W/2,H/2,Graphics.BASELINE|Graphics.HCENTER);
			}
			if(optionsel)
			{
				g.fillRect(60,100,120,20+options.length*20);
				for(int i=0;i<options.length;i++)
				{
					g.setColor(i == sel ? 0xffff00 : 0xffffff);
					g.drawString(options[i],W/2,110+i*20,Graphics.TOP|Graphics.HCENTER);
				}
			}
			g.setColor(0, 0, 0);
			g.fillRect(0,H-15,W,15);
			g.setColor(255, 255, 255);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			g.drawString("Options", 0, H, Graphics.BOTTOM|Graphics.LEFT);
			g.drawString("Pause", W, H, Graphics.BOTTOM|Graphics.RIGHT);
		}
		catch(Exception e){System.out.println("error= "+e);}
	}

	/**
	 * FIRE or 5 fixes the angle, then the power. The left soft key opens and closes the option
	 * list, the right soft key pauses on Intro's submenu.
	 */
	public void keyPressed(int keycode)
	{
		int action = getGameAction(keycode);
		if(keycode == -6 || keycode == KEY_STAR || keycode == -21 || keycode == 21)
			optionsel = !optionsel;
		else if(keycode == -7 || keycode == KEY_POUND || keycode == -22 || keycode == 22)
		{
			midlet.intro.Menupage = "submenu";
			midlet.intro.mitem = 0;
			midlet.display.setCurrent(midlet.intro);
		}
		else if(optionsel)
		{
			if(action == UP || keycode == KEY_NUM2)
				sel = (sel <= 0) ? options.length-1 : sel-1;
			else if(action == DOWN || keycode == KEY_NUM8)
				sel = (sel >= options.length-1) ? 0 : sel+1;
			else if(action == FIRE || keycode == KEY_NUM5)
			{
				// Intro's Back on these pages reads optionsel and sel to come back here.
				Intro intro = midlet.intro;
				intro.Menupage = "charSelection";
				if(sel > 0)
				{
					intro.Menupage = "weaponSel";
					intro.pgitem = sel-1;
					intro.pg_sr_x = -320*(sel-1);
				}
				midlet.display.setCurrent(intro);
			}
		}
		else if(action == FIRE || keycode == KEY_NUM5)
		{
			if(state == ANGLE)
			{
				state = POWER;
				dir = 5;
			}
			else if(state == POWER)
			{
				state = SWING;
				step = 0;
			}
		}
	}
}
