package ci.shootingcarnival;

import android.graphics.Paint;

/**
 * A menu image thrown off the screen along an arc once its button is chosen. imageId indexes
 * MainPage.button.
 */
public class SpriteManager
{
	public static Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);

	public float x, y;
	public int imageId;
	public boolean isRunSprite = true;

	float throwSpeed = GameCanvas.sh * 0.01f * 6.0f;
	float deltaTime = 0.3f;
	float ay = -GameCanvas.sh * (0.01f) * 4.5f;
	float throwAngle, ballVx, ballVy;

	public SpriteManager(float x, float y, int imageId)
	{
		this.x = x;
		this.y = y;
		this.imageId = imageId;
		// Images on the left of the screen are thrown to the left, the others to the right.
		throwAngle = x < GameCanvas.sw * 0.4f ? 110 : 70;
		ballVx = (float) (throwSpeed * Math.cos(throwAngle * (Math.PI / 180)));
		ballVy = (float) (throwSpeed * Math.sin(throwAngle * (Math.PI / 180)));
	}

	public void projectile()
	{
		x = x + ballVx * deltaTime;
		y = y - ballVy * deltaTime;
		ballVy += ay * deltaTime;

		if (y > GameCanvas.sh || x > GameCanvas.sw || x + MainPage.button[imageId].getWidth() < 0)
			isRunSprite = false;
	}
}
