package unnamed;

public final class ReplaceItem extends Item
{
  public ReplaceItem(double x, double y)
  { super(x, y);
    image       = ResourceLoader.loadImage("/item/replaced.png");
    // Collected automatically; picking it up adds 10 charge to the scene enemy.
    autoCollect = true;
    special     = true;
  }

  protected final void applyEffect(Enemy scene)
  { scene.addCharge(10);
  }
}
