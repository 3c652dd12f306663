/*
 * Draws and drives the game's front-end screens: loading bar, splash, main menu, in-game submenu,
 * options with volume and data reset, story and text pages, scores, country picker, character
 * picker, and a two-page weapon shop and stock. The string Menupage names the current screen;
 * paint draws that screen and advances its per-frame counters, while keyPressed changes Menupage,
 * selection indices and flags, and keyReleased stops held scrolling. State is shared with the
 * midlet's game object (cash, sound, unlocked characters, game-state flags) and with RMS's static
 * arrays for saved weapons, cash and scores. The constructor loads the images and rebuilds the
 * owned-weapon list before the first paint, and the loading screen starts a thread that loads the
 * background and arrow images. Every paint call moves the animations one step, so their speed
 * follows how often paint runs.
 */
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.control.VolumeControl;

public class Intro extends Canvas implements Runnable
{
	/**
	 * Owning midlet; every screen reaches the game canvas, the display, the sound players and the
	 * other screens through it.
	 */
	StrikeTheDude_N240_320 midlet;
	Random rnd;
	/**
	 * Set to 240 and 320 in the constructor and not read from the canvas, so all layout numbers
	 * below assume that screen size.
	 */
	int W,H;
	/**
	 * Name of the screen paint draws and the key handlers act on; every branch compares it with
	 * equals, so a misspelt name silently draws only the blue background.
	 */
	String Menupage = "loading";
	/**
	 * mitem is the selected row in the main menu and submenu and the selected slot on the shop
	 * page; count first fills the loading bar and is then reused as the blink counter of the
	 * selected row; scrolly is the vertical offset of scrolling text, which stays at zero or
	 * below.
	 */
	int mitem=0,count=0,scrolly;
	/**
	 * press is 1 while up is held and 2 while down is held on a scrolling page, 0 otherwise;
	 * introcnt counts frames for arrow blinking; mitem1 is the selected stock slot; useditem is
	 * the stock slot chosen for play, -1 for none; dx is the sideways bounce of the selected row.
	 */
	int press=0,introcnt=0,mitem1=0,useditem=-1,charcnt=0,count1=0,dx,emptycnt;
	/**
	 * Static volume from 0 to 100 in steps of 10, passed straight to the players' volume controls.
	 */
	static int intVol=100; 
	/**
	 * loadchar and loadweapon are raised just before switching to the game with a new character or
	 * weapon; drawpopup says the price popup is shown; anim is the direction of the dx bounce.
	 */
	boolean loadchar,loadweapon,drawpopup,anim;
	Image arrup,arrdown,unsel,menu,splash,sold,charactertitle,imgplayagain;
	/**
	 * chksold becomes true when the slot being bought is already in stockid; use is true when the
	 * selected stock slot holds a weapon other than the one in play, and then the Use label is
	 * drawn.
	 */
	boolean chksold=false,use=false;
	/**
	 * Labels of the main menu; their order matches the sel images and the mitem branches in
	 * keyPressed, and entries 0 and 2 are rewritten at run time.
	 */
	String[] mmenu =	{"Start Game","Instructions","Sound(on)","Top Score","Global Score","About","Exit"};
	/**
	 * Label pair of the option page; FIRE on row 0 toggles it between the on and off text together
	 * with the sound flag.
	 */
	String[] moption =	{"Sound(on)","Reset"};
	Image[] sel = new Image[8];
	Image[] submenu = new Image[5];
	Image imgmenu,imgsnd,mystock;
	boolean viewstock;
	/**
	 * One letter per row of country; mci indexes both, so the two arrays must stay 26 long.
	 */
	String[] mcountry = {"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
	/**
	 * One row of country names per letter of mcountry, each row ending with "other"; filled in the
	 * constructor and indexed as country[mci][ci].
	 */
	String[][] country ;
	String countrystr;
	Image unsel1,title,introhead;
	/**
	 * resetcnt counts the frames of a running data reset; resetdata starts that run, viewreset
	 * shows the confirmation panel, and pg_sr_rg1 and pg_sr_lf1 slide the option page towards and
	 * away from that panel.
	 */
	int resetcnt;
	boolean resetdata,viewreset,pg_sr_rg1,pg_sr_lf1;
	/**
	 * mitem2 is the option row, mci the letter, ci the country within that letter's row, and gc a
	 * frame counter used for blinking.
	 */
	int mitem2=0,mci,ci,gc;
	/**
	 * Each row is {slot, x, y} of the price popup drawn over that shop slot; only columns 1 and 2
	 * are read.
	 */
	int[][] popupc = {{0,53,110},{1,116,110},{2,53,239},{3,155,230}};
	/**
	 * Each row is {slot, width}; the width in pixels clips the power bar in the shop's info popup.
	 */
	int[][] fillc = {{0,75},{1,30},{2,55},{3,115}};
	boolean canbuy;
	Image headlinebox,charactersel,arrowright,lockedchar,arrowleft,arrowleftsel,arrowrightsel,weaponbox ;
	Image weaponbox1,infobox,whitebox,powerline	,popup,popup1,popup2,callpopup,imguse,imgcontinue,stock ;
	Image[] power=new Image[3];
	/**
	 * Set to 1 for a slot once paint finds it in stockid; an owned slot gets no price popup.
	 */
	int[] owned = new int[4];
	/**
	 * Vertical offset of the shop info popup from its raised position; at 80 the popup sits 80 px
	 * lower, and the up animation takes it to 0 in steps of 20.
	 */
	int dispy = 80;
	int cnt=0,imgid;
	/**
	 * Owned weapon indices in the order they were bought, -1 for an empty entry; id is the index
	 * of the last filled entry, -1 when nothing is owned.
	 */
	int[] stockid = {-1,-1,-1,-1};
	int id = -1;
	boolean buy;
	Image[] character = new Image[3];
	Image shop,boxsel;
	Image[] weapon = new Image[4];                      
	/**
	 * right and left pick which arrow is highlighted on the character picker; idlocked says the
	 * shown character cannot be chosen; show, upanim and downanim drive the shop info popup;
	 * pg_sr_rg and pg_sr_lf run the slide between shop and stock pages.
	 */
	boolean right,left,idlocked,show,upanim,downanim,pg_sr_rg,pg_sr_lf;
	/**
	 * pg_sr_x is the horizontal offset of the sliding pages: 0 shows the shop and -320 the stock
	 * page, which is always drawn 320 px to the right of the shop.
	 */
	int pg_sr_x,pgitem;   // 'pgitem' variable indicates item1 in case of shop and item2 in case of stock
	int scorlx=0,sitem=0,strlen=0;
	String poptxt;
	int mmitem,animcnt;
	/**
	 * Each row is {character, bar1, bar2, bar3}; the three widths in pixels clip the power bars on
	 * the character picker.
	 */
	int[][] powerc={{0,80,40,80},{1,110,60,90},{2,60,100,80}};
	/**
	 * Prices by weapon slot; paint compares them with the game's cash to choose the buyable or
	 * unaffordable popup, and a purchase subtracts them.
	 */
	public int[] price = {250,500,1000,1500};
	public String[] descr = {"MONSTER AXE","KILLER BAT","DEVIL'S STICK","EVIL'S IRON"};
	/**
	 * Lines of the about page, drawn 15 px apart and scrolled with up and down.
	 */
	public String[] about = {"Strike The Dude",
							"Mobile",
							"",
							"www.quillsoft.example",
							"(c) 2010 quillsoft",
							"All Rights Reserved.",
							"",
							"Quillsoft presents",
							"Strike The Dude",
							"",
							"in case of technical",
							"problems, please",
							"contact quillsoft at",
							"support@",
							"quillsoft.example",
							"version 1.0",
							"",
							"Programmer :",
							"Jamie Rowe",
							"",
							"Graphics:",
							"Taylor Brook"
							};
	Image snaks;
	Image[] options = new Image[2];
	/**
	 * Lines of the instruction page; at 12 lines they end above the scroll limit, so that page
	 * does not scroll.
	 */
	public String[] instruction = {"Select appropriate angle",
									"and power to launch the",
									"stinky fellow and make",
									"him travel as far as",
									"possible. Upgrade your",
									"powers regularly to",
									"earn more chances to",
									"whack him. You will",
									"encounter friends on",
									"your way that will",
									"pop the stinky fellow",
									"further."
									};
	
	/**
	 * Lines shown on the HOF page, drawn all at once without clipping or scrolling.
	 */
	public String[] global ={										
							"Retrieval of",	
							"Global Scorecard",
							"will depend on ",
							"carrier networks",
							"and handset",
							"compatibility ."
							};
	/**
	 * Lines of the wannacompete page, where the left soft key opens the submit screen and the
	 * right one leaves through destroy.
	 */
	public String[] submit ={										
			"Submit your",	
			"score to compete",
			"with gamers all",
			"round the globe.",
			"( This feature",
			"will depend on",
			"carrier networks",
			"and handset",
			"compatibility . )"
			};
	
	/**
	 * Lines of the storyboard page shown before character selection when no game has been entered
	 * yet.
	 */
	public String[] story = {	"What can be more",
								"irritating than being",
								"surrounded by fat",
								"junk foodies who are",
								"always eager killing",
								"'exotic fragrances'?",
								"Now it's your",
								"turn to make these",
								"stinking bean bags",
								"pay for all the",
								"pollution that they",
								"create. Swing your",
								"best and whack the",
								"sh** out of these",
								"walking - talking",
								"smell sacks!"
								};
	Image dumbo,line,imgstory;
	/**
	 * Static table filled in destroy with the settings for the screen shown when the application
	 * ends.
	 */
	static Hashtable configHashTable;
	/**
	 * Only logs a message; the try block around the print catches nothing that affects drawing.
	 */
	public void showNotify()
	{
		try{
			System.out.println("images loaded");
		}catch(Exception e){
			System.out.println("Exception caught "+e);
		}
	}
	public void hideNotify()
	{	
	}	
	/**
	 * Keeps the midlet, rebuilds stockid from the saved weapon flags, fills the country table and
	 * loads the images. Stock entries are filled in weapon index order, not purchase order: saved
	 * flags {0,1,0,1} give stockid {1,3,-1,-1} and id 1.
	 */
	Intro(StrikeTheDude_N240_320 midlet)
	{
		this.midlet = midlet;	
		W = 240;
		H = 320;
		rnd = new Random();
		// After this call RMS.weapons is read as one flag per weapon slot, where 1 marks an owned
		// weapon.
		RMS.readweapon(RMS.weapons);
		for(int i=0;i<4;i++)
		{
			System.out.println("RMS= "+RMS.weapons[i]);
			if(RMS.weapons[i] == 1)
			{
				// id is held at 3 or below so stockid[id] stays within its four entries.
				if(id<3)
					id++;	
				stockid[id] = i;
				System.out.println("i= "+i+" sockid= "+stockid[id]+" id= "+id);
			}
		}
		// Rows follow the letters of mcountry in order; the rows for w and x hold only "other".
		country = new String[][]{{"Algeria","Argentina","Armenia","Australia","Austria","Azerbaijan","other"},{"Bahrain","Bangladesh","Belgium","Bolivia","Bosnia","Botswana","Brazil","Brunei","Bulgaria","other"},
				{"Cambodia","Canada","Chile","China","Colombia","Croatia","Cuba","Cyprus","Czech Republic","other"},{"Denmark","other"},{"Ecuador","Egypt","Estonia","Ethiopia","other"},
				{"Finland","France","other"},{"Germany","Ghana","Greece","other"},{"Hong Kong","Hungary","other"},{"India","Indonesia","Iran","Ireland","Israel","Italy","other"},
				{"Jamaica","Japan","Jordan","other"},{"Kazakhstan","Kenya","Kuwait","other"},{"Latvia","Lebanon","Libya","Lithuania","other"},{"Macao","Macedonia","Malaysia","Mauritius","Mexico","Morocco","other"},
				{"Namibia","Nepal","Netherlands","New Zealand","Nigeria","Norway","other"},{"Oman","other"},{"Pakistan","Paraguay","Peru","Philippines","Poland","Portugal","other"},{"Qatar","other"},
				{"Romania","Russia","other"},{"Saudi Arabia","Serbia","Singapore","Slovakia","Slovenia","South Africa","Spain","Sri Lanka","Sweden","Switzerland","Syria","other"},
				{"Taiwan","Tanzania","Thailand","Turkey","other"},{"Uganda","Ukraine","United Arab Emirates","United Kingdom","United States","Uruguay","other"},{"Venezuela","Vietnam","other"},
				{"other"},{"other"},{"Yemen","other"},{"Zambia","Zimbabwe","other"}};
		// All loads share one try, so the first missing image stops the rest and leaves the later
		// fields null; the error is only printed.
		try {
			// Seven button images, one for each main menu row; paint reuses them as page titles.
			for (int i = 0; i < 7; i++) {
				sel[i] = Image.createImage("/intro/btn/sel" + i + ".png");
			}
			for (int i = 0; i < 3; i++) {
				character[i]= Image.createImage("/intro/character" + i + ".png");
				power[i]= Image.createImage("/intro/power" + i + ".png");	
			}
			for (int i = 0; i < 4; i++) {
				weapon[i]= Image.createImage("/intro/weapon" + i + ".png");
			}
			for (int i = 0; i < 2; i++) {
				options[i] = Image.createImage("/intro/btn/op" + i + ".png");
			}
			unsel = Image.createImage("/intro/btn/sel21.png");
			unsel1 = Image.createImage("/intro/btn/sel22.png");
			title = Image.createImage("/intro/title.png");
			introhead = Image.createImage("/intro/btn/head.png");
			splash = Image.createImage("/intro/splash.png");
			headlinebox = Image.createImage("/intro/headlinebox.png");
			charactersel = Image.createImage("/intro/charactersel.png");
			arrowright = Image.createImage("/intro/arrowright.png");
			arrowleft = Image.createImage("/intro/arrowleft.png");
			lockedchar= Image.createImage("/intro/lockedchar.png");
			arrowleftsel = Image.createImage("/intro/arrowleftsel.png");
			arrowrightsel = Image.createImage("/intro/arrowrightsel.png");
			weaponbox = Image.createImage("/intro/weaponbox.png");
			
			whitebox = Image.createImage("/intro/whitebox.png");
			powerline = Image.createImage("/intro/powerline.png");
			shop = Image.createImage("/intro/shop.png");
			boxsel = Image.createImage("/intro/boxsel.png");
			stock = Image.createImage("/intro/stock.png");
			charactertitle = Image.createImage("/intro/charcter.png");
			sold = Image.createImage("/intro/sold.png");
			popup = Image.createImage("/popup.png");
			popup1= Image.createImage("/intro/popup1.png");
			popup2= Image.createImage("/intro/popup2.png");
			imguse = Image.createImage("/use.png");
			imgcontinue= Image.createImage("/intro/btn/continue.png");
			imgplayagain = Image.createImage("/intro/btn/playagain.png");
			imgmenu= Image.createImage("/intro/btn/menu.png");
			imgstory = Image.createImage("/intro/btn/imgstory.png");
			mystock = Image.createImage("/intro/btn/mystock.png");
			// submenu shares images with other fields; submenu[1] takes sel[0] here, before the
			// main menu may later replace sel[0] with the continue or play-again image.
			submenu[0] =imgcontinue;
			submenu[1] =sel[0];
			submenu[2] =mystock;
			submenu[3] =imgmenu;
			submenu[4] =sel[6];
		} catch (Exception e) {
			System.out.println("1111" + e);
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the thread started by the first loading frame and loads the scroll arrows and the
	 * background that every later page draws; a failure is only printed.
	 */
	public void run() {
		try {
			arrup = Image.createImage("/arrup.png");
			arrdown = Image.createImage("/arrdown.png");
			menu = Image.createImage("/intro/menubg.png");
		} catch (Exception e) {
			System.out.println("1111Exception caught " + e);
		}
	}
	/**
	 * Clears the screen, bumps the frame counters, then draws only the branch named by Menupage,
	 * moving that page's animations one step. Any exception in a branch is caught and printed, so
	 * the frame stays partly drawn rather than stopping the canvas.
	 */
	public void paint(Graphics g)
	{
		try{
			g.setColor(102,153,204);
			g.fillRect(0,0,W,H);
			// introcnt and gc grow once per frame and drive the blinking of arrows, popups and
			// text.
			introcnt++;
			gc++;
			if(Menupage.equals("loading")){
				g.setColor(0,0,0);
				g.fillRect(0,0,W,H);
				g.drawImage(midlet.logo, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
				
				// count is still 0 only on the first loading frame, so the loader thread is
				// started once.
				if(count==0){
					(new Thread(this)).start();
				}
				g.setColor(255,255,255);
				// White 102 px outline with a blue fill count px wide; count grows by 5 per frame,
				// so after 20 frames it reaches 100 and the splash page follows.
				g.drawRect(W/2-50-1, H-25-1, 102, 6);
				g.setColor(0,0,255);
				g.fillRect(W/2-50, H-25+1,count,4);
				count += 5;
				if(count >= 100)
				{
					Menupage ="intro";					
				}
			}
			else if(Menupage.equals("intro")){
				// The logo is dropped once loading ends so its memory can be released; the splash
				// stays until FIRE or key 5.
				midlet.logo=null;
				g.drawImage(splash,0,0,Graphics.LEFT|Graphics.TOP);
			}
			else if(Menupage.equals("option"))
			{
				// Option rows sit 50 px apart from y 150, so the sound row is at 150 and the reset
				// row at 200.
				int dy=50,dyp=150;
				// Slides 100 px per frame towards the reset panel and clamps: 0, -100, -200, -300,
				// then -400 is clamped to -320 and the slide stops.
				if(pg_sr_rg1){
						pg_sr_x -= 100;
					if (pg_sr_x <= -320)
					{
						pg_sr_x = -320;
						pg_sr_rg1 = false;
					}
				}
				// Slide back to the options; when it reaches 0 the horizontal scroll state is
				// cleared.
				if(pg_sr_lf1){
						pg_sr_x += 100;
					if (pg_sr_x >= 0)
					{
						pg_sr_x = 0;
						pg_sr_lf1 = false;
						scorlx = 0;
						sitem = 0;
						strlen = 0;
					}
				}
				g.drawImage(menu, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
				g.drawImage(sel[2],W/2,20, Graphics.HCENTER|Graphics.TOP);
				
				// The sound row image follows the game's sound flag on every frame, so changes
				// made elsewhere show at once.
				if(!midlet.game.sound)
				{
					options[0] =unsel;
				}
				if(midlet.game.sound)
				{	
					options[0] =unsel1;
				}
				try
				{
					for(int i = 0; i <options.length;i++)
					{
						// The selected row's head icon blinks: count runs 0 to 18, frames below 9
						// draw the strip at x 5 and the rest at x -52, and the 51x46 clip shows a
						// different part of the same image each time.
						if (i==mitem2)
						{
							count++;
							if(count>18)
								count=0;
							if(count < 9)
							{
								g.setClip(5,((dyp+(i)*dy))-5,51,46);
								g.drawImage(introhead,5,((dyp+(i)*dy))-5,Graphics.TOP|Graphics.LEFT);
								g.setClip(0,0,W,H);
							}
							else
							{
								g.setClip(5,((dyp+(i)*dy))-5,51,46);
								g.drawImage(introhead,-52,((dyp+(i)*dy))-5,Graphics.TOP|Graphics.LEFT);
								g.setClip(0,0,W,H);
							}
							cnt++;
							if(cnt < 5)
							{
								cnt = 0;
							}
							// dx bounces between -2 and 12: it rises by 2 until it passes 10, then
							// falls by 2 until it drops below 0, which shifts the selected row
							// sideways.
							if (!anim)
							{
								if (dx<=10) dx+=2;
								else anim = true;
							}
							else
							{
								if (dx >= 0) dx -= 2;
								else anim = false;
							}						
							g.drawImage(options[i],W/2-50+dx,((dyp+(i)*dy))+5,Graphics.TOP|Graphics.LEFT);
						}
						else
							g.drawImage(options[i],W/2-50,((dyp+(i)*dy))+5,Graphics.TOP|Graphics.LEFT);
					}
					// volume bars, one per 10%
					for(int i=1;i<=10;i++)
					{
							// Bar i is 5*i px tall with its bottom at y 110 and is filled red
							// while i is at most intVol/10; at intVol 70 bars 1 to 7 are red and
							// bars 8 to 10 are outlines only.
							if(i<=intVol/10)
							{
								g.setColor(255, 0, 0);
								g.fillRect(60+i*12, 100-i*5+10, 10, i*5);
							}
							g.setColor(0, 0, 0);
							g.drawRect(60+i*12, 100-i*5+10, 10, i*5);
					}
					g.setColor(0, 0, 0);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					g.drawString("Volume ("+intVol+"%)",W/2+15,120,Graphics.TOP|Graphics.HCENTER);
					g.setColor(0, 0, 0);
					if(!midlet.game.sound)
					{
						g.drawRect(62, 50, 140, 90);
					}
					if(midlet.game.sound)
					{
						g.drawRect(62, 50, 140, 90);
					}
				}
				catch(Exception e){}
				// The reset panel is drawn 320 px right of the option page, so it is only in view
				// once pg_sr_x reaches -320.
				g.drawImage(weaponbox,2+pg_sr_x+320,25,Graphics.TOP|Graphics.LEFT);
				
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.setColor(255,255,255);
				g.drawString("Your previous data will",W/2+pg_sr_x+320,100,Graphics.TOP|Graphics.HCENTER);
				g.drawString("be lost.",W/2+pg_sr_x+320,115,Graphics.TOP|Graphics.HCENTER);
				g.drawString("Do you wish to continue?",W/2+pg_sr_x+320,130,Graphics.TOP|Graphics.HCENTER);
				// The reset runs across frames: the first frame zeroes the game's progress and
				// saves it, the second clears the saved weapons and the stock list, frames up to
				// 50 blink a message, and the next frame ends the run and slides back.
				if(resetdata){
					resetcnt++;
					if(resetcnt <= 50){
						if(resetcnt <= 1){
							midlet.game.hitcnt = 0;
							midlet.game.intcash = 0;
							midlet.game.currlevel = 20000;
							midlet.game.availid[0] = 1;
							midlet.game.availid[1] = 0;
							midlet.game.availid[2] = 0;
							midlet.game.chid = 0;
							midlet.game.bonus = 0;
							imgid=0;
							RMS.savelevel(midlet.game.currlevel);
							RMS.savecash(midlet.game.intcash);
							RMS.savelife(midlet.game.hitcnt);
						}
						if(resetcnt == 2){
							RMS.weapons[0] = 0;
							RMS.weapons[1] = 0;
							RMS.weapons[2] = 0;
							RMS.weapons[3] = 0;
							RMS.saveweapon(RMS.weapons);
							stockid[0] = -1;
							stockid[1] = -1;
							stockid[2] = -1;
							stockid[3] = -1;
							id = -1;
							owned = new int[4];
							useditem = -1;
							loadchar = true;
							midlet.game.initimages = true;
							midlet.game.gameend = 1;
						}
						// The message is skipped on every fourth frame, which makes it blink.
						if(!(gc%4==0)){
							g.drawString("RESETTING DATA!!",W/2+pg_sr_x+320,150,Graphics.TOP|Graphics.HCENTER);
						}
					}else{
						resetdata = false;
						resetcnt = 0;
						pg_sr_lf1 = true;
						viewreset = false;
					}
				}
				g.setColor(0, 0, 0);
				g.fillRect(0,H-15,W,15);
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				// While the confirmation is shown the soft keys read Yes and No; otherwise only
				// Back is offered.
				if(viewreset){
					g.drawString("Yes", 0, H, Graphics.BOTTOM|Graphics.LEFT);
					g.drawString("No", W, H, Graphics.BOTTOM|Graphics.RIGHT);
				}else{
					g.drawString("Back", W, H, Graphics.BOTTOM|Graphics.RIGHT);
				}
				g.setClip(0,0,W,H);
			}
			else if(Menupage.equals("storyboard")){
				// The storyboard branch draws the story lines with the breathing figure, then the
				// soft key bar.
				int x=W/2,dy=15,dyp=70;
				if(++cnt < 5)
					cnt = 0;
					g.drawImage(menu, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
					g.drawImage(imgstory,W/2,20, Graphics.HCENTER|Graphics.TOP);
					g.setColor(255,255,255);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					for(int i=0;i<story.length;i++)
					{
						// Only lines whose top lies between dyp-10 and H-45 are drawn, which keeps
						// scrolled text out of the title and the soft key bar.
						if((dyp+i*dy+scrolly)<H-45 && (dyp+i*dy+scrolly)>((dyp)-10))
							g.drawString(story[i],x,(dyp+i*dy+scrolly)+5,Graphics.TOP|Graphics.HCENTER);
					}
					
					g.setClip(0,0,W,H);
				
					// Scrolls only when the text is taller than its band: 70+16*15 = 310 is above
					// 275, and holding down lowers scrolly by 5 per frame until 310+scrolly
					// reaches 275, at scrolly -35.
					if((dyp+story.length*dy)>(H-45))
					{
						if(press==1)
						{
							if(scrolly <0)
								scrolly += 5;
						}
						else if(press==2)
						{
							if((dyp+story.length*dy+scrolly)>(H-45))
								scrolly -= 5; 
						}
					}	
					if((dyp+story.length*dy)>(H-45))
					{
						// The arrows are hidden on every eighth frame so they blink.
						if(scrolly < 0 && introcnt%8!=0)
							g.drawImage(arrup,W/2,((dyp)-12),Graphics.HCENTER|Graphics.TOP);
						if((dyp+story.length*dy+scrolly)>(H-45) && introcnt%8!=0)
							g.drawImage(arrdown,W/2,H-15,Graphics.HCENTER|Graphics.BOTTOM);
					}
					
					// count1 runs 0 to 23; frames 0 to 12 show breath1 and the rest breath2.
					count1++;
					if(count1>=24)
						count1=0;				 
					if(count1<=12)
						g.drawImage(midlet.game.breath1,W-5,H-15,Graphics.BOTTOM|Graphics.RIGHT);
					else
						g.drawImage(midlet.game.breath2,W-5,H-15,Graphics.BOTTOM|Graphics.RIGHT);
					g.setClip(0,0,W,H);
					g.setColor(0, 0, 0);
					g.fillRect(0,H-15,W,15);
					g.setColor(255, 255, 255);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					g.drawString("Back", W, H, Graphics.BOTTOM|Graphics.RIGHT);
					g.setClip(0,0,W,H);
			}
			else if(Menupage.equals("submenu"))
			{
				// Submenu rows are laid out like the main menu, 30 px apart from y 102, with the
				// same blink and bounce on the selected row.
				g.drawImage(menu, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
				g.drawImage(title,W/2,10, Graphics.HCENTER|Graphics.TOP);
				int dy=30,dyp=102;
				try
				{
					for(int i = 0; i <submenu.length;i++)
					{
						if (i==mitem)
						{
							count++;
							if(count>18)
								count=0;
							if(count < 9)
							{
								g.setClip(5,((dyp+(i)*dy))-5,51,46);
								g.drawImage(introhead,5,((dyp+(i)*dy))-5,Graphics.TOP|Graphics.LEFT);
								g.setClip(0,0,W,H);
							}
							else
							{
								g.setClip(5,((dyp+(i)*dy))-5,51,46);
								g.drawImage(introhead,-52,((dyp+(i)*dy))-5,Graphics.TOP|Graphics.LEFT);
								g.setClip(0,0,W,H);
							}
							cnt++;
							if(cnt < 5)
							{
								cnt = 0;
							}
							if (!anim)
							{
								if (dx<=10) dx+=2;
								else anim = true;
							}
							else
							{
								if (dx >= 0) dx -= 2;
								else anim = false;
							}						
							g.drawImage(submenu[i],W/2-50+dx,((dyp+(i)*dy))+5,Graphics.TOP|Graphics.LEFT);
						}
						else
							g.drawImage(submenu[i],W/2-50,((dyp+(i)*dy))+5,Graphics.TOP|Graphics.LEFT);
					}
				}
				catch(Exception e){e.printStackTrace();}
			}
			else if(Menupage.equals("menu"))
			{
				if(splash !=null)
					splash=null;
				g.drawImage(menu, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
				g.drawImage(title,W/2,10, Graphics.HCENTER|Graphics.TOP);
				int dy=30,dyp=102;
				// Once a game has been entered, the first row becomes Continue while it runs or
				// Play Again after it ended; sel[0] keeps that image from then on.
				if(midlet.game.gameentered==1 && midlet.game.gameend==0)
				{
					mmenu[0] ="Continue";
					sel[0]=imgcontinue;
				}
				else if(midlet.game.gameentered==1 && midlet.game.gameend==1)
				{
					mmenu[0] ="Play Again";
					sel[0]=imgplayagain;
				}
				try
				{
					// The loop draws seven rows, matching the seven entries of mmenu.
					for(int i = 0; i <7;i++)
					{
						if (i==mitem)
						{
							count++;
							if(count>18)
								count=0;
							if(count < 9)
							{
								g.setClip(5,((dyp+(i)*dy))-5,51,46);
								g.drawImage(introhead,5,((dyp+(i)*dy))-5,Graphics.TOP|Graphics.LEFT);
								g.setClip(0,0,W,H);
							}
							else
							{
								g.setClip(5,((dyp+(i)*dy))-5,51,46);
								g.drawImage(introhead,-52,((dyp+(i)*dy))-5,Graphics.TOP|Graphics.LEFT);
								g.setClip(0,0,W,H);
							}
							cnt++;
							if(cnt < 5)
							{
								cnt = 0;
							}
							if (!anim)
							{
								if (dx<=10) dx+=2;
								else anim = true;
							}
							else
							{
								if (dx >= 0) dx -= 2;
								else anim = false;
							}						
							g.drawImage(sel[i],W/2-50+dx,((dyp+(i)*dy))+5,Graphics.TOP|Graphics.LEFT);
						}
						else
							g.drawImage(sel[i],W/2-50,((dyp+(i)*dy))+5,Graphics.TOP|Graphics.LEFT);
					}
				}
				catch(Exception e){e.printStackTrace();}
			}
			else if(Menupage.equals("instruction")){
				// Same layout as the story page, but the band ends at H-35; 70+12*15 = 250 stays
				// below 285, so these lines never scroll.
				int x=W/2,dy=15,dyp=70;
				g.drawImage(menu, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
				g.drawImage(sel[1],W/2,20, Graphics.HCENTER|Graphics.TOP);
				g.setColor(255,255,255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				for(int i=0;i<instruction.length;i++)
				{
					if((dyp+i*dy+scrolly)<H-35 && (dyp+i*dy+scrolly)>((dyp)-10))
						g.drawString(instruction[i],x,(dyp+i*dy+scrolly)+5,Graphics.TOP|Graphics.HCENTER);
				}
				
				g.setClip(0,0,W,H);
			
				if((dyp+instruction.length*dy)>(H-35))
				{
					if(press==1)
					{
						if(scrolly <0)
							scrolly += 5;
					}
					else if(press==2)
					{
						if((dyp+instruction.length*dy+scrolly)>(H-35))
							scrolly -= 5; 
					}
				}	
				if((dyp+instruction.length*dy)>(H-35))
				{
					if(scrolly < 0 && introcnt%8!=0)
						g.drawImage(arrup,W/2,((dyp)-12),Graphics.HCENTER|Graphics.TOP);
					if((dyp+instruction.length*dy+scrolly)>(H-35) && introcnt%8!=0)
						g.drawImage(arrdown,W/2,H-15,Graphics.HCENTER|Graphics.BOTTOM);
				}
				g.setClip(0,0,W,H);
				g.setColor(0, 0, 0);
				g.fillRect(0,H-15,W,15);
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawString("Back", W, H, Graphics.BOTTOM|Graphics.RIGHT);
				g.setClip(0,0,W,H);
			}
			else if(Menupage.equals("topscore")){
				int x=W/2,dy=15,dyp=110;
				g.drawImage(menu, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
				g.drawImage(sel[3],W/2,20, Graphics.HCENTER|Graphics.TOP);
				// Scores are read from storage on every frame of this page; the loop stops before
				// the last entry of the scores array.
				RMS.readscore(RMS.names,RMS.scores);
				g.setColor(255,255,255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				for(int i=0;i<(RMS.scores.length-1);i++)
				{
					g.drawString(RMS.names[i],90,dyp+i*dy,Graphics.TOP|Graphics.HCENTER);
					g.drawString(""+RMS.scores[i],150,dyp+i*dy,Graphics.TOP|Graphics.HCENTER);
					g.setClip(0,0,W,H);
				}
				g.setColor(0, 0, 0);
				g.fillRect(0,H-15,W,15);
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawString("Back", W, H, Graphics.BOTTOM|Graphics.RIGHT);
				g.setClip(0,0,W,H);
			}
			else if(Menupage.equals("wannacompete")){
				int x=W/2,dy=15,dyp=110;
				g.drawImage(menu, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
				g.drawImage(sel[4],W/2,20, Graphics.HCENTER|Graphics.TOP);
				g.setColor(255,255,255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				for(int i=0;i<submit.length;i++)
				{
					if((dyp+i*dy+scrolly)<H-45 && (dyp+i*dy+scrolly)>((dyp)-10))
						g.drawString(submit[i],x,(dyp+i*dy+scrolly)+5,Graphics.TOP|Graphics.HCENTER);
				}
				
				g.setClip(0,0,W,H);
			
				// The limit here is H-dyp+80 = 290, and the text ends at 110+9*15 = 245, so this
				// page does not scroll.
				if((dyp+submit.length*dy)>(H-dyp+80))
				{
					if(press==1)
					{
						if(scrolly <0)
							scrolly += 5;
					}
					else if(press==2)
					{
						if((dyp+submit.length*dy+scrolly)>(H-dyp+80))
							scrolly -= 5; 
					}
				}	
				if((dyp+submit.length*dy)>(H-dyp+80))
				{
					if(scrolly < 0 && introcnt%8!=0)
						g.drawImage(arrup,W/2,((dyp)-10),Graphics.HCENTER|Graphics.TOP);
					if((dyp+submit.length*dy+scrolly)>(H-dyp+80) && introcnt%8!=0)
						g.drawImage(arrdown,W/2,H-25,Graphics.HCENTER|Graphics.BOTTOM);
				}
				g.setColor(0, 0, 0);
				g.fillRect(0,H-15,W,15);
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawString("Yes", 0, H, Graphics.BOTTOM|Graphics.LEFT);
				g.drawString("No", W, H, Graphics.BOTTOM|Graphics.RIGHT);
				g.setClip(0,0,W,H);
				
			}
			else if(Menupage.equals("HOF")){
				// All global lines are drawn without a visible band; scrolly is set to 0 when the
				// page is opened.
				int x=W/2,dy=14,dyp=90;
				g.drawImage(menu, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
				g.drawImage(sel[4],W/2,20, Graphics.HCENTER|Graphics.TOP);
				g.setColor(255,255,255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				for(int i=0;i<global.length;i++)
				{
					g.drawString(global[i],x,(dyp+i*dy+scrolly)+5,Graphics.TOP|Graphics.HCENTER);
				}
				
				g.setClip(0,0,W,H);
			
				g.setColor(0, 0, 0);
				g.fillRect(0,H-15,W,15);
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawString("Continue", 0, H, Graphics.BOTTOM|Graphics.LEFT);
				g.drawString("Back", W, H, Graphics.BOTTOM|Graphics.RIGHT);
				g.setClip(0,0,W,H);
			}
			else if(Menupage.equals("about")){
				int x=W/2,dy=15,dyp=60;
				g.drawImage(menu, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
				g.drawImage(sel[5],W/2,20, Graphics.HCENTER|Graphics.TOP);
				g.setColor(255,255,255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				for(int i=0;i<about.length;i++)
				{
					if((dyp+i*dy+scrolly)<H-35 && (dyp+i*dy+scrolly)>((dyp)-10))
						g.drawString(about[i],x,(dyp+i*dy+scrolly)+5,Graphics.TOP|Graphics.HCENTER);
				}
				
				g.setClip(0,0,W,H);
			
				// 60+22*15 = 390 exceeds 285, so the about text scrolls, stopping at scrolly -105
				// where 390+scrolly reaches 285.
				if((dyp+about.length*dy)>(H-35))
				{
					if(press==1)
					{
						if(scrolly <0)
							scrolly += 5;
					}
					else if(press==2)
					{
						if((dyp+about.length*dy+scrolly)>(H-35))
							scrolly -= 5; 
					}
				}	
				if((dyp+about.length*dy)>(H-35))
				{
					if(scrolly < 0 && introcnt%8!=0)
						g.drawImage(arrup,W/2,((dyp)-12),Graphics.HCENTER|Graphics.TOP);
					if((dyp+about.length*dy+scrolly)>(H-35) && introcnt%8!=0)
						g.drawImage(arrdown,W/2,H-15,Graphics.HCENTER|Graphics.BOTTOM);
				}
				g.setColor(0, 0, 0);
				g.fillRect(0,H-15,W,15);
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawString("Back", W, H, Graphics.BOTTOM|Graphics.RIGHT);
				g.setClip(0,0,W,H);
			}
			else if(Menupage.equals("setcountry"))
			{
				Fontclass.drawMenuString(g,"select your country",W/2,30,Graphics.TOP|Graphics.LEFT,0,Fontclass.MenuFont1);
				Fontclass.drawMenuString(g,"{",10,30,Graphics.TOP|Graphics.LEFT,0,Fontclass.MenuFont2);
				Fontclass.drawMenuString(g,"}",W-9,30,Graphics.TOP|Graphics.LEFT,0,Fontclass.MenuFont2);
				// letter row: 15 letters visible, shifted once the selection passes the last one
				for(int i=0; i < 15;i++)
				{
					int dx=15,dyp=50;
					// With mci below 15 the first 15 letters are shown and mci is highlighted in
					// place; from 15 on the row shifts so the selected letter is the last one
					// shown, as with mci 20, which shows letters 6 to 20 with 20 highlighted in
					// slot 14.
					if(mci<15)					
					{
						if(i==mci)
							Fontclass.drawMenuString(g,mcountry[i],18+i*dx,dyp,Graphics.TOP|Graphics.LEFT,0,Fontclass.MenuFont1);
						else
							Fontclass.drawMenuString(g,mcountry[i],18+i*dx,dyp,Graphics.TOP|Graphics.LEFT,0,Fontclass.MenuFont2);
					}
					else
					{
						if(i==14)
							Fontclass.drawMenuString(g,mcountry[i+(mci-14)],18+i*dx,dyp,Graphics.TOP|Graphics.LEFT,0,Fontclass.MenuFont1);
						else
							Fontclass.drawMenuString(g,mcountry[i+(mci-14)],18+i*dx,dyp,Graphics.TOP|Graphics.LEFT,0,Fontclass.MenuFont2);
					}
				}
				// Countries of the selected letter are listed 16 px apart from y 70 with row ci
				// highlighted.
				for(int i=0; i < country[mci].length;i++)
				{
					int dx=16,dyp=70;
					if(i==ci)							
						Fontclass.drawMenuString(g,country[mci][i],W/2,dyp+i*dx,Graphics.TOP|Graphics.LEFT,0,Fontclass.MenuFont1);
					
					else 
						Fontclass.drawMenuString(g,country[mci][i],W/2,dyp+i*dx,Graphics.TOP|Graphics.LEFT,0,Fontclass.MenuFont2);
				}
				
			}
			else if(Menupage.equals("charSelection")){
				int x=9,y=196,dy=36;
			
				g.drawImage(menu, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
				g.drawImage(headlinebox,48,5,Graphics.TOP|Graphics.LEFT);
				g.drawImage(charactersel,51,42,Graphics.TOP|Graphics.LEFT);
				g.drawImage(charactertitle,120,7,Graphics.TOP|Graphics.HCENTER);
				// On the first frame of this page (charcnt 1) the game's special-power images are
				// released and nothing else is drawn; later frames draw the picker.
				charcnt++;
				if(charcnt <= 1)
				{
					midlet.game.charsplpower1=null;
					midlet.game.charsplpower2=null;
					midlet.game.charsplpower3=null;
					midlet.game.splpower1=null;
					midlet.game.splpower2=null;
					midlet.game.splpower3=null;
				}
				else
				{
					// A character with availid 1 is drawn and may be chosen; any other value shows
					// the locked image, hides Select, and makes FIRE stay on this page.
					if(midlet.game.availid[imgid] == 1)
					{	
						g.drawImage(character[imgid],84,72,Graphics.TOP|Graphics.LEFT);
						idlocked = false;
					}
					else 
					{
						g.drawImage(lockedchar,84,72,Graphics.TOP|Graphics.LEFT);
						idlocked = true;
					}
					g.drawImage(arrowright,188,110,Graphics.TOP|Graphics.LEFT);
					g.drawImage(arrowleft,30,110,Graphics.TOP|Graphics.LEFT);
					if(right)
					{
						g.drawImage(arrowrightsel,187,109,Graphics.TOP|Graphics.LEFT);
					}
					else if(left)
					{
						g.drawImage(arrowleftsel,29,109,Graphics.TOP|Graphics.LEFT);
					}
					g.setColor(0, 0, 0);
					g.fillRect(0,H-15,W,15);
					g.setColor(255, 255, 255);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					if(!idlocked)
						g.drawString("Select", 0, H, Graphics.BOTTOM|Graphics.LEFT);
					g.drawString("Back", W, H, Graphics.BOTTOM|Graphics.RIGHT);
					for(int i=0;i<3;i++)
					{
						g.drawImage(power[i],x,y+i*dy,Graphics.TOP|Graphics.LEFT);
					}
					g.drawImage(whitebox,60,202,Graphics.TOP|Graphics.LEFT);
					// The three bars are one powerline image clipped to the widths in powerc;
					// character 1 shows bars of 110, 60 and 90 px.
					g.setClip(65,207,powerc[imgid][1],12);
					g.drawImage(powerline,65,207,Graphics.TOP|Graphics.LEFT);
					g.setClip(0,0,W,H);
					g.drawImage(whitebox,60,237,Graphics.TOP|Graphics.LEFT);
					g.setClip(65,242,powerc[imgid][2],12);
					g.drawImage(powerline,65,242,Graphics.TOP|Graphics.LEFT);
					g.setClip(0,0,W,H);
					g.drawImage(whitebox,60,273,Graphics.TOP|Graphics.LEFT);
					g.setClip(65,278,powerc[imgid][3],12);
					g.drawImage(powerline,65,278,Graphics.TOP|Graphics.LEFT);
					g.setClip(0,0,W,H);
				}
			}	
			else if(Menupage.equals("weaponSel"))
			{
				try
				{
					// Pages slide 100 px per frame towards -(320*pgitem) and clamp there; pgitem
					// is changed before a slide starts, so the target is always the page being
					// entered.
					int dx=100;
					if(pg_sr_rg)
					{
							pg_sr_x -= dx;
						if (pg_sr_x <= -(320*pgitem))
						{
							pg_sr_x = -(320*pgitem);
							pg_sr_rg = false;
						}
					}
					if(pg_sr_lf)
					{
						// chksold is cleared on each frame of the slide back, so the next purchase
						// is checked again.
						chksold = false;
							pg_sr_x += dx;
						if (pg_sr_x >= -(320*pgitem))
						{
							pg_sr_x = -(320*pgitem);
							pg_sr_lf = false;
							scorlx = 0;
							sitem = 0;
							strlen = 0;
						}
					}
						g.drawImage(menu, W/2+pg_sr_x, H/2, Graphics.HCENTER|Graphics.VCENTER);
						g.drawImage(headlinebox,48+pg_sr_x,5,Graphics.TOP|Graphics.LEFT);
						g.drawImage(shop,120+pg_sr_x,10,Graphics.TOP|Graphics.HCENTER);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
						g.setColor(255,255,255);
						g.drawImage(weaponbox,2+pg_sr_x,39,Graphics.TOP|Graphics.LEFT);
						g. drawImage(weapon[0],42+pg_sr_x,77,Graphics.TOP|Graphics.LEFT);
						g.drawImage(midlet.game.money,42+pg_sr_x,127,Graphics.TOP|Graphics.LEFT);
						g.drawString("250",66+pg_sr_x,127,Graphics.TOP|Graphics.LEFT);
						g.drawImage(weapon[1],156+pg_sr_x,77,Graphics.TOP|Graphics.LEFT);
						g.drawImage(midlet.game.money,156+pg_sr_x,127,Graphics.TOP|Graphics.LEFT);
						g.drawString("500",180+pg_sr_x,127,Graphics.TOP|Graphics.LEFT);
						g.drawImage(weapon[2],42+pg_sr_x,204,Graphics.TOP|Graphics.LEFT);
						g.drawImage(midlet.game.money,42+pg_sr_x,254,Graphics.TOP|Graphics.LEFT);
						g.drawString("1000",66+pg_sr_x,254,Graphics.TOP|Graphics.LEFT);
						g.drawImage(weapon[3],155+pg_sr_x,197,Graphics.TOP|Graphics.LEFT);
						g.drawImage(midlet.game.money,155+pg_sr_x,254,Graphics.TOP|Graphics.LEFT);
						g.drawString("1500",179+pg_sr_x,254,Graphics.TOP|Graphics.LEFT);
						// Owned weapons get the sold image and are marked in owned, which keeps the
						// buy popup off that slot.
						for(int i=0;i<4;i++)
						{
							if(stockid[i] >= 0)
							{
								if(stockid[i]==0)
								{
									owned[0] = 1;
									g.drawImage(sold,42+pg_sr_x,77,Graphics.TOP|Graphics.LEFT);
								}
								else if(stockid[i]==1)
								{
									g.drawImage(sold,156+pg_sr_x,77,Graphics.TOP|Graphics.LEFT);
									owned[1] = 1;
								}
								else if(stockid[i]==2)
								{
									g.drawImage(sold,42+pg_sr_x,204,Graphics.TOP|Graphics.LEFT);
									owned[2] = 1;
								}
								else if(stockid[i]==3)
								{
									g.drawImage(sold,156+pg_sr_x,204,Graphics.TOP|Graphics.LEFT);
									owned[3] = 1;
								}
							}
						}
						// Slots form a 2x2 grid: 0 and 1 on the top row, 2 and 3 on the bottom
						// row, and the highlight box follows mitem.
						if(mitem==0)
							g.drawImage(boxsel,31+pg_sr_x,66,Graphics.TOP|Graphics.LEFT);
						else if(mitem==1)
							g.drawImage(boxsel,131+pg_sr_x,66,Graphics.TOP|Graphics.LEFT);
						else if(mitem==2)
							g.drawImage(boxsel,31+pg_sr_x,190,Graphics.TOP|Graphics.LEFT);
						else if(mitem==3)
							g.drawImage(boxsel,131+pg_sr_x,190,Graphics.TOP|Graphics.LEFT);
						// Only an unowned slot gets the price popup; an owned one also leaves
						// canbuy at its last value.
						if(owned[mitem] == 1)
						{
							drawpopup=false;
						}
						else
						{
							drawpopup=true;
						}
						if(drawpopup)
						{
							// With the game's cash at 600, slots 0 and 1 show the buyable popup
							// and slots 2 and 3 the unaffordable one.
							if(midlet.game.intcash >= price[mitem])
							{
								canbuy=true;
								callpopup=popup2;
							}
							else
							{
								canbuy=false;
								callpopup=popup1;
							}
							// The popup is drawn 2 px right except on every sixth frame, which
							// makes it twitch.
							if(gc%6==0)
								g.drawImage(callpopup,popupc[mitem][1],popupc[mitem][2],Graphics.TOP|Graphics.LEFT);
							else
								g.drawImage(callpopup,popupc[mitem][1]+2,popupc[mitem][2],Graphics.TOP|Graphics.LEFT);
						}
						try
						{
							g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
							g.setColor(0,0,0);
							
							// info popup slides up, waits, then slides back down
							if(show)
							{
								// The popup rises 20 px per frame while dispy is at least 20, then
								// waits until animcnt passes 10, then sinks 20 px per frame until
								// its top passes H-15, and resets its flags for the next arrow
								// key.
								if(upanim)
								{
									if((H-15-popup.getHeight()+dispy)>=(H-15-popup.getHeight()+20))
									{
										dispy -= 20;
									}
									else
									{
										downanim = true;
										upanim = false;
									}
								}
								else if(downanim)
								{
									animcnt++;
									if(animcnt > 10)
									{
										if((H-15-popup.getHeight()+dispy)<=(H-15))
										{
											dispy += 20;
										}
										else	
										{
											show = false;
											downanim = false;
											upanim = true;
											animcnt = 0;
										}
									}
								}
							}
						}
						catch(Exception e)
						{
							System.out.println("22222222= "+e);
						}
						try
						{
							// The popup is drawn every frame at its dispy offset; its text and
							// power bar use fixed rows offset by the same dispy.
							g.drawImage(popup,W/2+pg_sr_x,(H-15-popup.getHeight()+dispy),Graphics.TOP|Graphics.HCENTER);
							g.setColor(0,0,0);
							g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
							g.drawString(descr[mitem],W/2+pg_sr_x,(155+dispy+80),Graphics.TOP|Graphics.HCENTER);
							g.drawString("$"+price[mitem],W/2+pg_sr_x,(167+dispy+80),Graphics.TOP|Graphics.HCENTER);
							g.drawImage(power[0],24+pg_sr_x,(183+dispy+80),Graphics.TOP|Graphics.LEFT);
							g.drawImage(whitebox,68+pg_sr_x,(188+dispy+80),Graphics.TOP|Graphics.LEFT);
							g.setClip(73+pg_sr_x,193+dispy+80,fillc[mitem][1],12);
							g.drawImage(powerline,73+pg_sr_x,193+dispy+80,Graphics.TOP|Graphics.LEFT);
							g.setClip(0,0,W,H);
							g.setColor(0, 0, 0);
							g.fillRect(pg_sr_x,H-15,W,15);
							g.setColor(255, 255, 255);
							g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
							g.drawString("Back", pg_sr_x, H, Graphics.BOTTOM|Graphics.LEFT);
							g.drawString("Select", W+pg_sr_x, H, Graphics.BOTTOM|Graphics.RIGHT);
						}
						catch(Exception e){System.out.println("3333333333333= "+e);}
						try
						{
							// A purchase requested by FIRE or the right soft key is handled in the
							// next paint: a weapon already in stockid is skipped, otherwise it is
							// appended, its price is taken from cash, bonus becomes cash/10, and
							// cash and weapons are saved. Buying slot 1 with 600 leaves 100 and a
							// bonus of 10.
							if(buy)
							{
								for(int i=0;i<4;i++)
								{
									if(stockid[i] == mitem)
									{
										chksold = true;
										break;
									}
								}
								if(!chksold)
								{
									if(id<3)
										id++;	
				
									stockid[id] = mitem;
									// The price is subtracted only when cash is above zero; the
									// new cash is saved either way.
									if(midlet.game.intcash>0)
									{
										midlet.game.intcash = midlet.game.intcash- price[mitem];
										midlet.game.bonus = midlet.game.intcash / 10;
									}
									RMS.savecash(midlet.game.intcash);
									RMS.weapons[mitem] = 1;
									RMS.saveweapon(RMS.weapons);
								}
								buy = false;
								mitem1 = 0;
							}
						}
						catch(Exception e){System.out.println("555555555= "+e);}
					}
					catch(Exception e){System.out.println("err1");e.printStackTrace();}			
					try
					{
					// The stock page is drawn 320 px right of the shop once no purchase is
					// pending, so a purchase made in this frame already shows.
					if(!buy)
					{
						emptycnt=0;
						g.drawImage(menu, W/2+320+pg_sr_x, H/2, Graphics.HCENTER|Graphics.VCENTER);
						g.drawImage(headlinebox,368+pg_sr_x,5,Graphics.TOP|Graphics.LEFT);
						g.setColor(0,0,0);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
						g.drawImage(stock,440+pg_sr_x,10,Graphics.TOP|Graphics.HCENTER);
						g. drawImage(weaponbox,322+pg_sr_x,39,Graphics.TOP|Graphics.LEFT);
						
						// Stock slot i shows weapon stockid[i], so weapons appear in the order
						// they were bought, not at their shop position.
						if(stockid[0] != -1)
							g.drawImage(weapon[stockid[0]],362+pg_sr_x,77,Graphics.TOP|Graphics.LEFT);
						if(stockid[1] != -1)
							g.drawImage(weapon[stockid[1]],476+pg_sr_x,77,Graphics.TOP|Graphics.LEFT);
						if(stockid[2] != -1)
							g.drawImage(weapon[stockid[2]],362+pg_sr_x,204,Graphics.TOP|Graphics.LEFT);
						if(stockid[3] != -1)
							g.drawImage(weapon[stockid[3]],475+pg_sr_x,197,Graphics.TOP|Graphics.LEFT);
							
						// emptycnt counts the -1 entries; at 4 the stock is empty and the message
						// replaces the highlight and use marker.
						for(int i=0;i<stockid.length;i++)
						{
							if(stockid[i] == -1)
								emptycnt++;
						}
						
						if(emptycnt <4)
						{
							if(mitem1==0)
								g.drawImage(boxsel,351+pg_sr_x,66,Graphics.TOP|Graphics.LEFT);
							else if(mitem1==1)
								g.drawImage(boxsel,451+pg_sr_x,66,Graphics.TOP|Graphics.LEFT);
							else if(mitem1==2)
								g.drawImage(boxsel,351+pg_sr_x,190,Graphics.TOP|Graphics.LEFT);
							else if(mitem1==3)
								g.drawImage(boxsel,451+pg_sr_x,190,Graphics.TOP|Graphics.LEFT);
						}
						
						// Use is offered when the selected slot holds a weapon that is not already
						// the one in play.
						if(stockid[mitem1] > -1 && useditem != mitem1){
							use = true;
						}else{
							use = false;
						}
						
						if(emptycnt >= 4)
						{
							g.setColor(255, 255, 255);
							g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
							g.drawString("Your Stock is Empty!",W/2+320+pg_sr_x,120,Graphics.TOP|Graphics.HCENTER);
						}
						if(emptycnt < 4)
						{
							
							if(useditem == 0)
								g.drawImage(imguse,370+pg_sr_x,56,Graphics.TOP|Graphics.LEFT);
							else if(useditem == 1)
								g.drawImage(imguse,476+pg_sr_x,56,Graphics.TOP|Graphics.LEFT);
							else if(useditem == 2)
								g.drawImage(imguse,370+pg_sr_x,190,Graphics.TOP|Graphics.LEFT);
							else if(useditem == 3)
								g.drawImage(imguse,476+pg_sr_x,190,Graphics.TOP|Graphics.LEFT);
						}
						
						g.setClip(0,0,W,H);
							g.setColor(0, 0, 0);
							// The bar's y adds pg_sr_x+320, so it sits at H-15 only when the stock
							// page is fully in view.
							g.fillRect(0,H-15+pg_sr_x+320,W,15);
							g.setColor(255, 255, 255);
							g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
							g.drawString("Back", pg_sr_x+320, H, Graphics.BOTTOM|Graphics.LEFT);
							if(use)
								g.drawString("Use", W+pg_sr_x+320, H, Graphics.BOTTOM|Graphics.RIGHT);
							
						}
					}
					catch(Exception e){System.out.println("err2");e.printStackTrace();}
			}
			else if(Menupage.equals("exit")){
				g.drawImage(menu, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
				// The exit title is shifted by the shared bounce offset dx, which keeps the value
				// it had when the page was opened.
				g.drawImage(sel[6],W/2+dx,20, Graphics.HCENTER|Graphics.TOP);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.setColor(255,255,255);
				g.drawString("Do You Wish To Exit?",W/2,H/2,Graphics.TOP|Graphics.HCENTER);
				g.setColor(0, 0, 0);
				g.fillRect(0,H-15,W,15);
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawString("Yes", 0, H, Graphics.BOTTOM|Graphics.LEFT);
				g.drawString("No", W, H, Graphics.BOTTOM|Graphics.RIGHT);
			}
		}
		catch(Exception e){System.out.println("error= "+e);}
	}

	/**
	 * Applies level i to the volume controls of both sound players, only when both players exist;
	 * VolumeControl levels run from 0 to 100, the same range as intVol. Errors are only printed.
	 */
	public void setVolumeControl(int i) 
  	{
  		try
  		{
  			if(midlet.intros!=null	&&	midlet.hits	!=	null)
  			{
  				VolumeControl intvc = (VolumeControl)midlet.intros.getControl("VolumeControl");
  				VolumeControl hitvc = (VolumeControl)midlet.hits.getControl("VolumeControl");
  				intvc.setLevel(i);
  				hitvc.setLevel(i);
  			}
  		}
  		catch(Exception e)
  		{
  			System.out.println("SoundPlayer.setVolumeControl() error = "+e);
  		}
  	}

	/**
	 * Maps the key to a game action first; the default branch then handles soft keys and number
	 * keys by raw key code. Each page reacts only to the keys it lists, and changes show on the
	 * next paint.
	 */
	public void keyPressed(int keycode)
	{
		switch(getGameAction(keycode)) 
		{
			case UP:
				if(Menupage.equals("menu"))
				{
					// Up wraps from the first row to the last; clearing dx, anim and cnt restarts
					// the bounce on the newly selected row.
					mitem--;
                    if(mitem < 0)
                    	mitem = mmenu.length - 1;
					dx = 0;	
					anim = false;
					cnt = 0;
				}
				
				else if(Menupage.equals("submenu"))
				{
					mitem--;
                    if(mitem < 0)
                    	mitem = submenu.length - 1;
					dx = 0;	
					anim = false;
					cnt = 0;
				}
				else if(Menupage.equals("option"))
				{
					mitem2--;
                    if(mitem2 < 0)
                    	mitem2 = options.length - 1;
					dx = 0;	
					anim = false;
					cnt = 0;
				}
				else if(Menupage.equals("setcountry"))	
				{
					// Wraps from the first country of the letter to its last.
					ci = (ci <= 0) ? (country[mci].length-1) : ci-1;
				}
				else if(Menupage.equals("weaponSel"))
				{
					// On the shop page rows change only while the info popup is hidden; every up
					// press, on either page, then starts the popup rising again.
					if(pgitem == 0)
					{	
						if(!show)
						{
							if(mitem == 2)
								mitem = 0;
							else if(mitem == 3)
								mitem = 1;
						}
					}
					else
					{
						if(mitem1 == 2)
							mitem1 = 0;
						else if(mitem1 == 3)
							mitem1 = 1;
					}
					show = true;
					upanim = true;
				}
				// press 1 makes paint scroll the text 5 px per frame until the key is released.
				if(Menupage.equals("instruction") || Menupage.equals("about") || Menupage.equals("setcountry") || Menupage.equals("wannacompete") || Menupage.equals("storyboard") )
					press=1;
			break;
			case DOWN:
				if(Menupage.equals("menu")){
					mitem++;
                    if(mitem > (mmenu.length-1))
                    	mitem = 0;
					dx = 0;	
					anim = false;
					cnt = 0;
					
				}
				
				else if(Menupage.equals("submenu")){
					mitem++;
                    if(mitem > (submenu.length-1))
                    	mitem = 0;
					dx = 0;	
					anim = false;
					cnt = 0;
				}
				else if(Menupage.equals("option"))
				{
					mitem2++;
                    if(mitem2 > (options.length-1))
                    	mitem2= 0;
					dx = 0;	
					anim = false;
					cnt = 0;
				}
				else if(Menupage.equals("setcountry"))	
				{
					ci = (ci >= country[mci].length-1) ? (0) : ci+1;
				}
				else if(Menupage.equals("weaponSel"))
				{
					if(pgitem == 0)
					{	
						if(!show)
						{
							if(mitem == 0)
								mitem = 2;
							else if(mitem == 1)
								mitem = 3;
						}
					}
					else
					{
						if(mitem1 == 0)
							mitem1 = 2;
						else if(mitem1 == 1)
							mitem1 = 3;
					}
					show = true;
					upanim = true;
				}
				if(Menupage.equals("instruction") || Menupage.equals("about") || Menupage.equals("setcountry") || Menupage.equals("wannacompete") || Menupage.equals("storyboard") )
					press=2;
				
			break;
			case LEFT:
				if(Menupage.equals("setcountry")){
					// Left from the first letter wraps to the last: mci 0 becomes 25.
					mci = (mci <= 0) ? mci+25 : mci-1;
				}
				else if(Menupage.equals("charSelection")){
					// imgid stays within 0 to 2; at 0 the right arrow is highlighted instead.
					if(imgid > 0)	{ imgid--;right = false;left = true	;}
					if(imgid == 0)	{ left = false;right = true	;	}
				}
				else if(Menupage.equals("option"))
				{
					// While the reset panel is hidden and sound is on, left lowers the volume by
					// 10; reaching 0 turns sound off, so 10 becomes 0 and the sound flag false.
					if(!viewreset)
					{
						if(midlet.game.sound)
						{
							if(intVol>0)	{intVol-=10;}
							if(intVol<=0)	{	intVol=0;	}
							if(intVol<10)
							{
								try
								{
									
									midlet.game.sound = false;
								}
								catch(Exception e){}
							}
							System.out.println("int Vol2222= "+intVol);
							setVolumeControl(intVol);
						}
					}						
				}
				else if(Menupage.equals("weaponSel"))
				{
					if(pgitem == 0)
					{	
						if(!show)
						{
							if(mitem == 1)
								mitem = 0;
							else if(mitem == 3)
								mitem = 2;
						}
					}
					else if(pgitem == 1)
					{
						if(mitem1 == 1)
							mitem1 = 0;
						else if(mitem1 == 3)
							mitem1 = 2;
					}
					show = true;
					upanim = true;
				}
				// ci is cleared on any left action, whatever page is shown.
				ci=0;
			break;
			case RIGHT:
				if(Menupage.equals("setcountry")){
					mci = (mci >= 25) ? 0 : mci+1;
					ci=0;
				}
				else if(Menupage.equals("charSelection")){
					if(imgid < 2)	{ imgid++;	right = true;left = false;}
					if(imgid == 2)	{ left = true;right = false	;	}
				}
				else if(Menupage.equals("option"))
				{
					if(!viewreset)
					{	
						// Right turns sound on if it was off and raises the volume by 10, capped
						// at 100.
						if(!midlet.game.sound)
							midlet.game.sound=true;
						
						if(intVol<100)	{intVol+=10;}
						if(intVol>=100)	{	intVol=100;	}
						setVolumeControl(intVol);
					}
				}
				else if(Menupage.equals("weaponSel"))
				{
					if(pgitem == 0)
					{
						if(!show)
						{
							if(mitem == 0)
								mitem = 1;
							else if(mitem == 2)
								mitem = 3;
						}
						
					}
					else
					{
						if(mitem1 == 0)
							mitem1 = 1;
						else if(mitem1 == 2)
							mitem1 = 3;
					}
					ci=0;
					show = true;
					upanim = true;
				}
			break;
			case FIRE:
				// Any FIRE press first restarts the selection bounce.
				dx = 0;	
				anim = false;
				cnt = 0;
				if(Menupage.equals("intro")){
					Menupage = "menu";					
				}
				else if(Menupage.equals("charSelection")){
					// A locked character keeps the picker open; otherwise the game is flagged for
					// new images, marked entered, reset and shown.
					if(idlocked)
						Menupage = "charSelection";
					else
					{
						loadchar = true;
						midlet.game.initimages=true;
						midlet.game.gameentered=1;
						midlet.game.Reset();
						midlet.display.setCurrent(midlet.game);
					}
				}
				else if(Menupage.equals("storyboard"))
				{
					Menupage = "charSelection";
				}
				else if(Menupage.equals("option")){
					// Toggles the sound label and flag together; turning sound back on sets intVol
					// to 50 but does not call setVolumeControl.
					if(mitem2==0)
					{
						if(moption[mitem2].equals("Sound(on)"))
						{
							moption[mitem2] ="Sound(off)";
							midlet.game.sound=false;
							intVol=0;
						}
						else if(moption[mitem2].equals("Sound(off)"))
						{
							moption[mitem2] ="Sound(on)";
							midlet.game.sound=true;
							intVol=50;
						}
					}
					else if(mitem2==1)
					{	
						// Reset starts the slide to the confirmation panel; the reset itself waits
						// for the left soft key.
						pg_sr_rg1 = true;
						viewreset = true;
					}
				}
				else if(Menupage.equals("menu"))
				{
					// The first row opens the story for a new game, resumes a running game, or
					// resets score and distance after a finished game.
					if(mitem==0){
						if(midlet.game.gameentered == 0)
						{	
							Menupage = "storyboard";
						}
						else if(midlet.game.gameentered == 1)
						{
							if(midlet.game.gameend == 0)
								midlet.display.setCurrent(midlet.game);
							else if(midlet.game.gameend == 1)
							{
								midlet.game.Reset();
								midlet.game.score = 0;
								midlet.game.gameend = 0;
								midlet.game.distance = 0;
								midlet.display.setCurrent(midlet.game);
							}	
						}
					}	
					else if(mitem==1){
						scrolly = 0;
						Menupage = "instruction";					
					}
					else if(mitem==2){
						// Opening the options clears the slide offset and selects the sound row.
						pg_sr_x = 0;
						mitem2 = 0;
						Menupage = "option";
					}
					else if(mitem==3){
						Menupage = "topscore";					
					}
					else if(mitem==4){
						scrolly = 0;
						Menupage = "HOF";					
					}
					else if(mitem==5){
						scrolly = 0;
						Menupage = "about";					
					}
					else if(mitem==6){
						Menupage = "exit";
					}
				}
				else if(Menupage.equals("submenu"))
				{
					if(mitem==0){
							midlet.display.setCurrent(midlet.game);
					}	
					else if(mitem==1){
						midlet.game.Reset();
						midlet.game.score = 0;
						midlet.game.gameend = 0;
						midlet.game.distance = 0;
						midlet.display.setCurrent(midlet.game);
					}
					
					else if(mitem==2){
						// The stock view is opened straight from the submenu by sliding right to
						// pgitem 1; viewstock lets back return to the submenu.
						viewstock = true;
						pg_sr_rg=true;
						pgitem=1;
						mitem1=0;
						Menupage = "weaponSel";					
					}
					else if(mitem==3){
						Menupage = "menu";
						mitem=0;
					}
					else if(mitem==4){
						Menupage = "exit";
					}
				}	
				else if(Menupage.equals("setcountry"))
				{
					// The chosen country is stored on the midlet before the points screen is built
					// and shown.
					midlet.country = country[mci][ci];
					
					midlet.submitpoints = new SubmitPoints(midlet);
					midlet.submitpoints.showInfo();
					midlet.display.setCurrent(midlet.submitpoints);
				}
				else if(Menupage.equals("weaponSel"))
				{
					if(pgitem == 0)
					{
						System.out.println("pgitem="+pgitem);
						// FIRE on the shop sets buy from canbuy and starts the slide to the stock
						// page unless a slide is already running.
						if(canbuy)
							buy = true;
						else
							buy = false;
						if(!pg_sr_rg && !pg_sr_lf)
						{
							pg_sr_rg = true;
							pgitem++;
						}
					}
					else if(pgitem == 1)
					{
						// A stock slot can be played only when it lies within the filled part of
						// stockid and holds a weapon; the game is reset and shown with it.
						if(mitem1<=id && stockid[mitem1] > -1)
						{
							useditem = mitem1;
							loadweapon=true;
							midlet.game.initimages=true;
							midlet.game.Reset();
							midlet.game.score = 0;
							midlet.game.gameend = 0;
							midlet.game.distance = 0;
							midlet.display.setCurrent(midlet.game);
						}
					}
				}
			break;
			default:
				// These codes and the star key are all handled as the left soft key.
				if(keycode	==	-6	||	keycode	==	KEY_STAR	||	keycode	==	-21	||	keycode	==	21)
                {// left soft key
					if(Menupage.equals("HOF"))
					{
						midlet.getglobal = new GetGlobal(midlet);
						midlet.display.setCurrent(midlet.getglobal);
					}
					else if(Menupage.equals("wannacompete"))
					{
						midlet.submitglobal = new SubmitGlobal(midlet);
						midlet.display.setCurrent(midlet.submitglobal);
					}
					else if(Menupage.equals("option"))
					{
						// Yes on the confirmation panel starts the reset run once; further presses
						// during the run are ignored.
						if(viewreset && !resetdata)
							resetdata = true;
					}
					else if(Menupage.equals("charSelection")){
						if(idlocked)
							Menupage = "charSelection";
						else
						{
							loadchar = true;
							midlet.game.initimages=true;
							midlet.game.gameentered=1;
							midlet.game.Reset();
							midlet.display.setCurrent(midlet.game);
						}
					}
					else if(Menupage.equals("weaponSel"))
					{
						// Back from the stock page returns to the submenu when it was opened from
						// there, returns to the game when game.sel is 2, and otherwise slides back
						// to the shop.
						if(pgitem == 1)
						{
							if(viewstock)
							{
								viewstock = false;
								Menupage = "submenu";
							}
							if(midlet.game.sel == 2)
								midlet.display.setCurrent(midlet.game);
							else
							{
								if(!pg_sr_rg && !pg_sr_lf)
								{
									pg_sr_lf = true;
									pgitem--;
								}
							}
						}
						else if(pgitem == 0)
						{
							// Back from the shop returns to the game when game.sel is 1, else to
							// the main menu.
							if(midlet.game.sel == 1)
								midlet.display.setCurrent(midlet.game);
							else
								Menupage = "menu";
						}
					}
					else if(Menupage.equals("exit"))
					{
						midlet.game.End();
					}
                }
				else if(keycode	==	-7	||	keycode	==	KEY_POUND	||	keycode	==	-22	||	keycode	==	22)
				{// right soft key
					if(Menupage.equals("instruction") || Menupage.equals("topscore") || Menupage.equals("HOF") || Menupage.equals("about") || Menupage.equals("setcountry") || Menupage.equals("storyboard"))
					{
						Menupage = "menu";
					}
					else if(Menupage.equals("wannacompete"))
					{
						// No on the submit page calls destroy and so ends the application.
						destroy();
					}
					else if(Menupage.equals("weaponSel"))
					{
						if(pgitem == 0)
						{
							System.out.println("pgitem="+pgitem);
							if(canbuy)
								buy = true;
							if(!pg_sr_rg && !pg_sr_lf)
							{
								pg_sr_rg = true;
								pgitem++;
							}
						}
						else if(pgitem == 1 && mitem1<=id && stockid[mitem1] > -1)
						{
							useditem = mitem1;
							loadweapon=true;
							midlet.game.initimages=true;
							midlet.game.Reset();
							midlet.game.score = 0;
							midlet.game.gameend = 0;
							midlet.game.distance = 0;
							midlet.display.setCurrent(midlet.game);
						}
					}
					else if(Menupage.equals("charSelection"))
					{
						// Back from the picker returns to the game when it was opened from the
						// game's options with sel 0, else to the menu.
						if(midlet.game.optionsel && midlet.game.sel == 0)
							midlet.display.setCurrent(midlet.game);
						else
							Menupage = "menu";	
					}
					else if(Menupage.equals("exit"))
					{
						mitem=0;
						Menupage = "menu";
					}
					else if(Menupage.equals("option"))
					{
						// No on the confirmation slides back unless a reset is running; otherwise
						// back returns to the menu with the sound row selected.
						if(viewreset)
						{
							if(!resetdata){
								pg_sr_lf1 = true;
								pg_sr_rg1 = false;
								viewreset = false;
							}
						}else{
							mitem=2;
							Menupage = "menu";
						}	
					}
				}
				else if(keycode == KEY_NUM2)
				{
					// Key 2 moves the selection like up but does not restart the bounce.
					if(Menupage.equals("menu"))
					{
						mitem--;
	                    if(mitem < 0)
	                    	mitem = mmenu.length - 1;
					}
					else if(Menupage.equals("submenu"))
					{
						mitem--;
	                    if(mitem < 0)
	                    	mitem = submenu.length - 1;
					}
					else if(Menupage.equals("setcountry"))
					{
						ci = (ci <= 0) ? (country[mci].length-1) : ci-1;
					}
					if(Menupage.equals("instruction") || Menupage.equals("about") || Menupage.equals("setcountry") || Menupage.equals("wannacompete"))
						press=1;
				}
				else if(keycode == KEY_NUM4)
				{
					if(Menupage.equals("setcountry"))
						mci = (mci <= 0) ? mci+25 : mci-1;
					ci=0;
				}
				else if(keycode == KEY_NUM5)
				{
                	// Key 5 mirrors FIRE, but a new game goes straight to play without the story,
                	// row 2 toggles the menu's sound label, and exit calls destroy at once. It is
                	// reached only when getGameAction maps the key to no game action.
                	if(Menupage.equals("intro")){
       					Menupage = "menu";					
       				}
	        		else if(Menupage.equals("menu"))
	        		{
	        			if(mitem==0){
	    					if(midlet.game.gameentered == 0){
	    						midlet.game.gameentered=1;
	    						midlet.display.setCurrent(midlet.game);
	    					}
	    					else if(midlet.game.gameentered == 1){
	    						if(midlet.game.gameend == 0)
	    							midlet.display.setCurrent(midlet.game);
	    						else if(midlet.game.gameend == 1)
	    						{
	    							midlet.game.Reset();
	    							midlet.game.score = 0;
	    							midlet.game.gameend = 0;
	    							midlet.display.setCurrent(midlet.game);
	    						}	
	    					}
    					}	
	        			else if(mitem==1){
	        				scrolly = 0;
	    					Menupage = "instruction";					
	        			}
	        			else if(mitem==2){
	    					if(mmenu[mitem].equals("Sound(on)"))
	    						{
	    							mmenu[mitem] ="Sound(off)";
	    							midlet.game.sound=false;
	    						}
	    					else if(mmenu[mitem].equals("Sound(off)"))
	    						{
	    							mmenu[mitem] ="Sound(on)";
	    							midlet.game.sound=true;
	    						}
	    				}
	        			else if(mitem==3){
	            			Menupage = "topscore";					
	        			}
	        			else if(mitem==4){
	            			scrolly = 0;
	    					Menupage = "HOF";
	        			}
	    				else if(mitem==5){
	    					scrolly = 0;
	    					Menupage = "about";					
	    				}
	    				else if(mitem==6){
	    					destroy();
	    				}
	    			}
	        		else if(Menupage.equals("submenu"))
	        		{
	        			if(mitem==0){
	    						midlet.display.setCurrent(midlet.game);
	    				}	
	        			
	        			else if(mitem==1){
	    					midlet.game.Reset();
	    					midlet.game.score = 0;
	    					midlet.game.gameend = 0;
	    					midlet.display.setCurrent(midlet.game);
	        			}
	        			
	        			else if(mitem==3){
	    					Menupage = "menu";
							mitem=0;
	        			}
	    				else if(mitem==4){
	    					destroy();
	    				}
	    			}		 
	        		else if(Menupage.equals("setcountry"))
	        		{
	            		    midlet.country = country[mci][ci];
	            		    midlet.submitpoints = new SubmitPoints(midlet);
	            		    midlet.submitpoints.showInfo();
	            		    midlet.display.setCurrent(midlet.submitpoints);
	    			}
				}
				else if(keycode == KEY_NUM6)
				{
					// Right from the last letter wraps to the first, and ci is cleared.
					if(Menupage.equals("setcountry"))
						mci = (mci >= 25) ? 0 : mci+1;
					ci=0;
				}
				else if(keycode == KEY_NUM8)
				{
					// Key 8 moves the selection like down; on text pages it sets press 2 to
					// scroll.
					if(Menupage.equals("menu"))
					{
						mitem++;
	                    if(mitem > (mmenu.length-1))
	                    	mitem = 0;
					}
					else if(Menupage.equals("submenu"))
					{
						mitem++;
	                    if(mitem > (submenu.length-1))
	                    	mitem = 0;
					}
					else if(Menupage.equals("setcountry"))
					{
						ci = (ci >= country[mci].length-1) ? (0) : ci+1;
					}
					if(Menupage.equals("instruction") || Menupage.equals("about") || Menupage.equals("setcountry") || Menupage.equals("wannacompete"))
						press=2;
				}
			break;
		}
	}
	
	/**
	 * Releasing up, down, 2 or 8 on a scrolling page clears press so paint stops scrolling; other
	 * keys do nothing.
	 */
	public void keyReleased(int keycode)
	{
		switch(getGameAction(keycode)) 
		{
		
		case Canvas.UP:
			if(Menupage.equals("instruction") || Menupage.equals("about") || Menupage.equals("setcountry") || Menupage.equals("wannacompete") || Menupage.equals("storyboard") ){
				press = 0;
			}
		break;
		case Canvas.DOWN:
			if(Menupage.equals("instruction") || Menupage.equals("about") || Menupage.equals("setcountry") || Menupage.equals("wannacompete") || Menupage.equals("storyboard")){
				press = 0;
			}
		break;
		case Canvas.LEFT:
		case Canvas.FIRE:
		case -3:
		case 52:
		break;
		default:
			if(keycode == KEY_NUM2 || keycode == KEY_NUM8)
			{
				if(Menupage.equals("instruction") || Menupage.equals("about") || Menupage.equals("setcountry") || Menupage.equals("wannacompete") ){
					press = 0;
				}
			}
		break;
		
		}
	}
	
	/**
	 * Saves the game's hit count, asks the midlet to destroy itself, then fills the static config
	 * table with the closing screen's settings and shows it with the midlet.
	 */
	void destroy() {
		RMS.savelife(midlet.game.hitcnt);
		midlet.destroyApp(false);
		configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        
        //Set the parameters
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true" );
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention" );
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90" );
        configHashTable.put("staticAdPosition", "0" );
        configHashTable.put("staticAdTemplate", "staticAd_end.txt" );

        configHashTable.put("showAds", "true" );
        
        //Play the Static Ad
        new VservManager(midlet,configHashTable).showAtEnd();
		
	}
}
