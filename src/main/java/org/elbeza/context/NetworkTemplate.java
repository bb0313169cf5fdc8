/*
 * Entry names under which values are stored in a network context table. ContextUtil finds an entry
 * by exact equality of its name, and MSDContextManager writes the creation time and the user count
 * under two of these names, so changing a value changes which stored entries are found.
 */
package org.elbeza.context;

/**
	 This is a vocabulary class
*/
public class NetworkTemplate {

	/**
	 * network type
	 */
	public static final String NETWORK_TYPE               ="";
  public static final String NETWORK_PROTOCOL           ="";	
  public static final String NETWORK_STATIC             ="network_static";
  public static final String NETWORK_PUBLIC             ="network_public";
  /**
   * setNetworkContextFile appends a Calendar entry under this name each time a file is loaded, so
   * rules on it use the time operators.
   */
  public static final String CREATION_TIME              ="creation_time";
  public static final String EXPECTED_LIFETIME          ="expected_lifetime";
  public static final String MIN_BANDWIDTH              ="min_bandwidth";
  public static final String MAX_BANDWIDTH              ="max_bandwidth";
  public static final String MAX_USERS                  ="max_users";
  public static final String COVERAGE                   ="coverage";
  public static final String AUTHENTICATION             ="authentication";
  public static final String ENCRYPTION                 ="encryption";
  /**
   * MSDContextManager creates this integer entry with 1 for the first counted user and then adds
   * one for each later user, so 1 becomes 2.
   */
  public static final String NUM_USERS					="numUsers";
  public static final String NUMBER_SERVICES			="number_services";
  public static final String NUMBER_USERS_ACTIVE 		="number_users_active";
  public static final String NUMBER_SERVICES_ACTIVE     ="number_services_active";
  public static final String SECURITY_LEVEL             ="security_level";
  public static final String NETWORK_QUALITY            ="network_quality";
  public static final String NETWORK_LOAD               ="network_load";
  public static final String NETWORK_LATENCY            ="network_latency";


  public static final String AVG_BANDWIDTH              ="avg_bandwidth";
  
  public static final String MAX_HOPS                   ="maxHops";
  public static final String HOP                        ="hop";	

  private NetworkTemplate(){
  }
}
