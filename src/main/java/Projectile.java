//Class representing a projectile
public class Projectile{

	//The coordinates of the projectile i.e. (xPos,yPos)
	public int xPos, yPos;

	//The place from where projectile was thrown i.e. (xStart,yStart)
	public int xStart, yStart;

	//Velocity along the X-axis
	public int xVel;

	//Velocity along the Y-axis
	public int yVel;

	//The resultant velocity of the projectile.
	public int resultantVel;

	//Time since the start of the projectile.
	public int timeNow;

	//The angle at which the projectile is thrown.
	public int angle;

	//Set the coordinate from where the projectile is to be fired.
	public final void setStartPoint(int sx, int sy) {
		this.xStart = sx;
		this.yStart = sy;

		xPos = xStart;
		yPos = yStart;
	}

	//Set the angle of projection and the resultant velocity
	//of the projectile
	public final void setAngleAndVelocity(int a, int vr) {
		this.angle = a;
		this.resultantVel = vr;
	}

	//Set the current time i.e. after how much time is the projectile to be
	//displayed at the specified coordinates
	public final void setTime(int t) {
		timeNow = t;
	}

	//Get the x-coordinate of the point from where the projectile
	//is fired.
	public final int getStartPointX() {
		return xStart;
	}

	//Get the y-coordinate of the point from where the projectile
	//is fired
	public final int getStartPointY() {
		return yStart;
	}

	//Get the time since the projectile is fired
	public final int getTime() {
		return timeNow;
	}

	//Get the angle at which the projectile is launched
	public final int getAngleOfProjection() {
		return angle;
	}

	//Get the x-coordinate currently 
	public final int getCurrentX() {
		return xPos;
	}
	
	public final int getCurrentY() {
		return yPos;
	}
	
	public final int getXVelocity() {
		return xVel;
	}

	public final int getYVelocity() {
		return yVel;
	}

	public final int getResultantVelocity() {
		return resultantVel;
	}
	
	public void updatePos(){
		
		//Motion in X-direction
		xPos = xStart + xVel * timeNow;	

		//Motion in Y-direction	
		yPos = yStart + 
			(yVel*timeNow + (timeNow*timeNow >> 1));
		
		// Each call places the projectile at the current time, then advances it one tick.
		++timeNow;

	}

	//Calculate the velocity components along the X-axis and Y-axis at the
	//specified angle of projection. 
	public final void getVelocitiesAtAngle() {
		// Angle is in degrees; call after setAngleAndVelocity and before updatePos, which reads
		// xVel and yVel.
		floatingpointmath.Float f = 
			floatingpointmath.Float.toRadians(new floatingpointmath.Float(angle));
		floatingpointmath.Float c = floatingpointmath.Float.cos(f);
		floatingpointmath.Float s = floatingpointmath.Float.sin(f);
		
		xVel = (int) c.Mul(resultantVel).toLong();
		// Negated because screen y grows downward, so angles between 0 and 180 throw upward.
		yVel = -(int) s.Mul(resultantVel).toLong();
	}

}
