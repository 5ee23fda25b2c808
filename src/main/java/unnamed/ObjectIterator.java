package unnamed;

/// ゲーム内で使用されているオブジェクトを列挙します。
public final class ObjectIterator
{
	private GameObject current=GameObject.head;
	
	/// 現在の列挙状態に従いオブジェクトを返します。
	public final GameObject next()
	{
		GameObject result = current;
		// The last node, whose link leads back to head, is returned too; null follows it.
		if (current != null && (current=current.next) == GameObject.head)
			current = null;
		return result;
	}
}
