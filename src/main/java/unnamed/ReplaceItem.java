package unnamed;

public final class ReplaceItem extends Item
{
  public ReplaceItem(double x, double y)
  { super(x, y);
    image       = ResourceLoader.loadImage("/item/replaced.png");
    // Collected automatically; picking it up adds 10 charge to the player.
    autoCollect = true;
    special     = true;
  }

  protected final void applyEffect(Enemy player)
  { player.addCharge(10);
  }
}
