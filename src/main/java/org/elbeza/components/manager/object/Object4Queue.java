package org.elbeza.components.manager.object;

/**
 * An object queued for the manager's thread pool: its type picks the task
 * (1 service access, 2 remote access, 3 local request, 4 remote request,
 * 5 remote request result, 6 plugin) and, for a plugin, the plugin's index.
 */
public class Object4Queue {

  private int type;

  private int index;

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }
}
