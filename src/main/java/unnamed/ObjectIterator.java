package unnamed;

/// ゲーム内で使用されているオブジェクトを列挙します。
public final class ObjectIterator
{
	private GameObject current=GameObject.head;
	
	/// 現在の列挙状態に従いオブジェクトを返します。
	public final GameObject next()
	{
		GameObject result = current;
		// Returns null once the link leads back to head; that last node is not returned.
		if ((current=current.next) == GameObject.head)
			return null;
		else
			return result;
	}
}
