package org.elbeza.context;

import java.util.Calendar;

/**
 * This class captures a node's physical context.
 * <p> Such information is either statically configured (e.g., from a file) or dynamically obtained from the host. 
 * @see SystemInfo
 */
public class NodeProfile {
	int	Energy;
	
	float EnergyNormalized;
	
	//memory
	int FreeMemory;
	float FreeMemoryNormalized;
	int TotalMemory;
	float TotalMemoryNormalized;
	
	int CPUCapacity;
	float CPUCapacityNormalized;
	int CacheSize;
	float CacheSizeNormalized;
	
	int	Bandwith;
	float BandwithNormalized;
	
	/**
	 * A float has a 24-bit mantissa, so millisecond timestamps between 2^40 and 2^41 are rounded
	 * to multiples of 131072 ms, about two minutes.
	 */
	float benefit; //initialised with the current time in milliseconds
	
	/**
	 * Bandwith is not read from SystemInfo here and stays 0 until setBandwith is called.
	 */
	public NodeProfile(){
		//get profile by read the SystemInfo parameters
		setEnergy( SystemInfo.getEnergy());
		// set other profile parameters
		setTotalMemory(SystemInfo.getTotalMemory());
		setFreeMemory(SystemInfo.getFreeMemory());
		setCPUCapacity(SystemInfo.getCPUCapacity());
		setCacheSize(SystemInfo.getCacheSize());

		benefit = Calendar.getInstance().getTime().getTime();
		
		
	}
	
	public void setEnergy(int  Energy){
		this.Energy = Energy;
		}
		
	public 	void setTotalMemory(int TotalMemory){
		this.TotalMemory = TotalMemory;
		}
		
  	public void	setFreeMemory(int FreeMemory){
		this.FreeMemory = FreeMemory;
		}
		
	public void	setCPUCapacity(int CPUCapacity){
		this.CPUCapacity = CPUCapacity;
		}
		
	public void setCacheSize(int CacheSize){
		this.CacheSize = CacheSize;
		}
		
	public void setBandwith(int Bandwith){
		this.Bandwith = Bandwith;
		}
	
	public int getEnergy(){
		return Energy;
	}

	public int getTotalMemory(){
		return TotalMemory;
	}
		
  	public int	getFreeMemory(){
		return FreeMemory;
	}
		
	public int	getCPUCapacity(){
		return CPUCapacity;
	}
		
	public int getCacheSize(){
		return CacheSize;
	}
		
	public int getBandwith(){
		return Bandwith;
	}
	
	/**
	 * Only energy and free memory are refreshed; total memory, CPU capacity and cache size keep
	 * their values from construction.
	 */
	public void profileUpdate(){
		//when available resources changes, update eNode values
		setEnergy(SystemInfo.getEnergy());
		// set other profile parameters
		
		setFreeMemory(SystemInfo.getFreeMemory());
	}
	
	//get the benefit value for current node (or network)
	public float getBenefit(){
		// This is the construction timestamp; profileUpdate does not change it.
		return this.benefit;
	}
}
