/*
 * Base for objects drawn as a single image centred on their position. update hands each frame to
 * the subclass's onUpdate, and setImage derives the collision radius from the image size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/// 画像を表示するオブジェクトを構築します。
public abstract class ImageObject extends GameObject
{
	private int tickCount=0;
	protected Image image;
	
	/// 初期位置を指定して新しいインスタンスを作成します。
	public ImageObject(double x,double y)
	{
		// Uses 0.3 for the priority the other constructor takes; radius stays 2 until setImage.
		super(0.3);
		this.x=x;
		this.y=y;
		this.radius=2;
	}
	/// 初期位置と速度を指定して新しいインスタンスを作成します。
	public ImageObject(double priority,double x,double y)
	{
		super(priority);
		this.x=x;
		this.y=y;
		this.radius=2;
	}
	
	/// 1フレーム分の情報を更新します。
	public final void update()
	{
		this.onUpdate();
	}
	/// 2Dグラフィックで描画します。
	public void render(Graphics graphics)
	{
		// The cast truncates the double position, and the anchors centre the image on it.
		graphics.drawImage(image,(int)x,(int)y,Graphics.HCENTER|Graphics.VCENTER);
	}
	
	/// 画像を変更します。設定後、当たり判定が再計算されます。
	public final void setImage(Image image)
	{
		this.image = image;
		// Half the larger side minus 1.5, at least 1: a 16x12 image gives 8-1.5=6.5, while a 3x3
		// image gives 0, which is raised to 1.
		this.radius = Math.max(1,Math.max(image.getHeight(), image.getWidth())/2.0 - 1.5);
	}
	
	/// 1フレーム分の情報を更新します。
	protected abstract void onUpdate();
}
