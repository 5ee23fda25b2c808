/*
 * Abstract base for menu screens that passes a fixed 0.1 to the GameObject constructor.
 */
package unnamed;

/// メニュー画面などの基底となるオブジェクトです。
public abstract class ActorBase extends GameObject
{
	/// 新しいインスタンスを作成します。
	public ActorBase()
	{
		super(0.1);
	}
}
