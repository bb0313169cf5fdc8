package org.elbeza.components.utils;

import java.util.List;
import java.util.Vector;

import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.NetworkConfig;
import org.elbeza.util.MSDUtil;

/**
 *
 * Keeps device descriptions and access gateway informations. It also has methods for
 * looking up active networks.
 *<P>
 * <code> LocalComponentsMgr.java</code>
 *
 */
public class LocalComponentsMgr {

  //for keeping manager descs
  private Vector cacheOfManagers = new Vector();

  //for keeping device descs
  private Vector cacheOfDevices = null;

  //for keeping bridge descs
  private Vector cacheOfBridges = new Vector();

  private FrameworkOutput board;

  /**
   * Constructor
   *
   */
  public LocalComponentsMgr() {
    cacheOfDevices = new Vector();
  }

  public void setBoard(FrameworkOutput board) {
    this.board = board;
  }

  /**
   * Returns the list of bridge components
   * @return the cached bridges
   */
  public Vector getBridges() {
    // Returns the live vector, not a copy, so changes made by callers change the cache.
    return cacheOfBridges;
  }

  public Vector getDevices() {
    return cacheOfDevices;
  }

  /**
   * Returns the list of manager components
   * @return the cached managers
   */
  public Vector getManagers() {
    return cacheOfManagers;
  }

  public NetworkConfig getNetworkConfig(InformationComponent info, String networkName) {
    // Linear search of the component's active networks by exact name. Returns null when none
    // matches or the list is empty.
    for(int i=0; i<info.getActvNets().size(); i++) {
      NetworkConfig netConfig = (NetworkConfig) info.getActvNets().get(i);
      if(netConfig.getName().equals(networkName))
        return netConfig;
    }
    return null;
  }

  /**
   * For a given source network name, find a bridge which
   * can access to the destination network.
   * @param srcNetworkName
   * @param destNetworkName
   * @return a bridge component, or null if none is found
   */
  public InformationComponent getBridge(String srcNetworkName, String destNetworkName) {
    //Find a bridge accessing between active networks
    InformationComponent infoTmp = find(srcNetworkName, destNetworkName, cacheOfBridges);

    // The order of cacheOfBridges decides which bridge is returned when several link the two
    // networks.
    return infoTmp;
  }

  /**
   * For a given active network name, find a manager component which is associated
   * to this network.
   * @param networkName
   * @return an available manager component
   */
  public InformationComponent getManager(String networkName) {

    // The first manager whose network name equals networkName wins, and later matches are ignored.
    // The comparison calls getNetName(), so a manager without a network name throws.
    for(int i=0; i<cacheOfManagers.size(); i++) {
      InformationComponent info = (InformationComponent) cacheOfManagers.get(i);
      if(info.getNetName().equals(networkName))
        return info;
    }
    return null;
  }

  /**
   * Adds a manager, or replaces the one with the same ID
   * @param info
   * @return true if the manager was newly added
   */
  public boolean addManager(InformationComponent info) {
    // update() replaces an entry with a matching ID in place, so the GUI is told only about
    // managers that are really new.
    if(!update(info, cacheOfManagers)) {
      cacheOfManagers.add(info);
      FrameworkMain.msdaGUI.addManager();
      return true;
    }
    return false;
  }

  /**
   * Adds a bridge, or replaces the one with the same ID
   * @param info
   * @return true if the bridge was newly added
   */
  public boolean addBridge(InformationComponent info) {
    // The GUI is notified only when no bridge with the same ID was already cached.
    if(!update(info, cacheOfBridges)) {
        cacheOfBridges.add(info);
        FrameworkMain.msdaGUI.addBridge();
        return true;
    }
    return false;
  }

  /**
   * Adds a new component in the list of available components
   * @param info
   * @return true if the adding is well done
   */
  public boolean addComponent(InformationComponent info) {
    // Works like addManager but sends no GUI notification.
    if(!update(info, cacheOfDevices)) {
      cacheOfDevices.add(info);
      return true;
    }
    return false;
  }

  public boolean removeManager(InformationComponent removedInfo) {
    for(int i=0; i<cacheOfManagers.size(); i++) {
      InformationComponent info = (InformationComponent) cacheOfManagers.get(i);

      // Removal matches on equal ID names, while adding uses MSDUtil.compareID. Only the first
      // match is removed, and the result is false when nothing matches.
      if(info.getCompID().getName().equals(removedInfo.getCompID().getName())) {
        cacheOfManagers.remove(i);

        FrameworkMain.msdaGUI.removeManager(removedInfo.getCompID().getName());
        return true;
      }
    }
    return false;
  }

  public boolean removeBridge(InformationComponent removedInfo) {
    for(int i=0; i<cacheOfBridges.size(); i++) {
      InformationComponent info = (InformationComponent) cacheOfBridges.get(i);

      if(info.getCompID().getName().equals(removedInfo.getCompID().getName())) {
        cacheOfBridges.remove(i);

        FrameworkMain.msdaGUI.removeBridge(removedInfo.getCompID().getName());
        return true;
      }
    }
    return false;
  }

  public boolean removeComponent(InformationComponent removedInfo) {
    for(int i=0; i<cacheOfDevices.size(); i++) {
      InformationComponent info = (InformationComponent) cacheOfDevices.get(i);

      if(info.getCompID().getName().equals(removedInfo.getCompID().getName())) {
        cacheOfDevices.remove(i);
        return true;
      }
    }
    return false;
  }

  /**
   * Updates an information component
   * @param info
   * @param v
   * @return true if a component with the same ID was replaced
   */
  private boolean update(InformationComponent info, Vector v) {
    for(int i=0; i<v.size(); i++) {
      InformationComponent infoTmp = (InformationComponent) v.get(i);

      if(MSDUtil.getInstance().compareID(infoTmp.getCompID(), info.getCompID())) {
        // The replacement keeps the original position, so lookup order is unchanged.
        v.setElementAt(info, i);
        return true;
      }
    }
    return false;
  }

  private NetworkConfig find(String networkName, List networks) {
    for(int i=0; i<networks.size(); i++) {
      NetworkConfig netConfig = (NetworkConfig) networks.get(i);

      if(networkName.equals(netConfig.getName()))
        return netConfig;
    }
    return null;
  }

  /**
   * Used for finding a bridge that can access between active networks
   * @param srcNetworkName
   * @param destNetworkName
   * @param v
   * @return the first bridge linking both networks, or null
   */
  private InformationComponent find(String srcNetworkName, String destNetworkName, Vector v) {
    // A bridge qualifies when one active network is named src and a different entry is named dest.
    // Because k != j, a single network never counts as both ends. For example, if src equals dest,
    // the bridge needs two entries with that name.
    for(int i=0; i<v.size(); i++) {
      InformationComponent infoTmp = (InformationComponent) v.get(i);

      List list = infoTmp.getActvNets();
      for(int j=0; j<list.size(); j++) {

        NetworkConfig netConfig = (NetworkConfig) list.get(j);

        //one of networks is equal to src
        if(netConfig.getName().equals(srcNetworkName)) {
          for(int k=0; k<list.size(); k++) {
            if(k != j) {
              netConfig = (NetworkConfig) list.get(k);

              //return bridge if another of its networks is equal to dest
              if(netConfig.getName().equals(destNetworkName))
                return infoTmp;
            }
          }
        }

      }
    }
    return null;
  }

}
