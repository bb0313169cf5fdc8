package org.elbeza.context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Return information about the current system 
 */
public class SystemInfo {

	/**
	 * Get the battery capacity
	 * @return value of the battery capacity, -1 if unkown and 101 if no battery 
	 */
	public static int getEnergy() {
		// Any exception, including an unparsable number, ends in -1, so -1 covers both unreadable
		// and unparsed.
		try {
			File energyFile;
			energyFile = new File("/proc/apm");
			/* System has a linux apm kernel module installed */
			if (energyFile.exists()) {
				FileReader energyFileReader = new FileReader(energyFile);
				BufferedReader energyReader = new BufferedReader(energyFileReader);
				boolean bool = true;
				
				/* retrieving battery capacity from file */
				String energyLine = energyReader.readLine();
				// Only the first non-empty line is examined; if it has no percentage, the loop
				// stops and -1 is returned.
				while(energyLine != null && bool){
					if (!energyLine.equals("")) {
						bool = false;
						int index1 = energyLine.indexOf("%");
						if (index1 != -1){
							// "1.13 1.00 0x00 0x00 0x01 0x01 100% -1 ?"
							energyLine = energyLine.substring(0, index1);
							// With the sample line, the text before '%' ends in "0x01 100", and
							// the part after its last space gives 100.
							int index0 = energyLine.lastIndexOf(" ");
							if (index0 != -1){
								String energyCapacity = energyLine.substring(index0 + 1, index1);
								energyFileReader.close();
								return new Integer(energyCapacity).intValue();
							}
						}
					}
					energyLine = energyReader.readLine();				
				}
				energyFileReader.close();				
				//capacity not found
				return -1;
			}
		/* System has no apm module at all */
			else{
				// 101 lies outside 0..100, so callers can tell no battery apart from a real
				// capacity.
				return 101;
			}
		}
		/* Exception accessing the file */
		catch( Exception u ) {
			return -1;
		}
	}

	/**
	 * retrieve memory available for the system.
	 * @return memory capacity in kB, -1 if unknown
	 */
	public static int getTotalMemory() {
		try {
			File memoryFile;
			memoryFile = new File("/proc/meminfo");
			if (memoryFile.exists()) {
				FileReader memoryFileReader = new FileReader(memoryFile);
				BufferedReader memoryReader = new BufferedReader(memoryFileReader);

				/* retrieving memory capacity from file */
				try {
				memoryReader.readLine();
				String memoryLine;
				while(memoryReader.ready()){
					memoryLine = memoryReader.readLine();
					// Lowercasing is what lets "kB" in the file match the "kb" search below.
					memoryLine = memoryLine.toLowerCase();
					if ((memoryLine != null) && (!memoryLine.equals(""))
							&& (memoryLine.startsWith("memtotal:"))) {
						// Index 10 skips "memtotal:" (9 characters) and one more; trim drops the
						// remaining spaces, so "memtotal:   2048 kb" gives 2048.
						int index0 = 10;
						int index1 = memoryLine.indexOf("kb");
						if (index1 != -1){
							String memorySize = memoryLine.substring(index0, index1);
							memorySize = memorySize.trim();
							return new Integer(memorySize).intValue();
						}
						return -1;
					}
				}
				return -1;
				} finally {
					memoryFileReader.close();
				}
			}
			return -1;
		}
		/* Exception accessing memory capacity */
		catch( Exception u ) {
			return -1;
		}
	}
	
	/**
	 * retrieve memory still available for the system.
	 * @return free memory in kB, -1 if unknown
	 */
	public static int getFreeMemory() {
		try {
			File memoryFile;
			memoryFile = new File("/proc/meminfo");
			if (memoryFile.exists()) {
				FileReader memoryFileReader = new FileReader(memoryFile);
				BufferedReader memoryReader = new BufferedReader(memoryFileReader);

				/* retrieving free memory from file */
				try {
				memoryReader.readLine();
				String memoryLine;
				while(memoryReader.ready()){
					memoryLine = memoryReader.readLine();
					memoryLine = memoryLine.toLowerCase();
					if ((memoryLine != null) && (!memoryLine.equals(""))
							&& (memoryLine.startsWith("memfree:"))) {
						// Same offset as for the total: "memfree:" is 8 characters, so index 10
						// also drops the first two characters after the colon, which are normally
						// padding.
						int index0 = 10;
						int index1 = memoryLine.indexOf("kb");
						if (index1 != -1){
							String memorySize = memoryLine.substring(index0, index1);
							memorySize = memorySize.trim();
							return new Integer(memorySize).intValue();
						}
						return -1;
					}
				}
				return -1;
				} finally {
					memoryFileReader.close();
				}
			}
			return -1;
		}
		/* Exception accessing memory capacity */
		catch( Exception u ) {
			return -1;
		}
	}

	/**
	 * retrieve CPU available for the system.
	 * @return CPU capacity taken from the "cpu MHz" or "bogomips" entry, -1 if unknown
	 */
	public static int getCPUCapacity() {
		try {
			File cpuFile;
			cpuFile = new File("/proc/cpuinfo");
			if (cpuFile.exists()) {
				FileReader cpuFileReader = new FileReader(cpuFile);
				BufferedReader cpuReader = new BufferedReader(cpuFileReader);
				
				/* retrieving cpu capacity from file */
				try {
				cpuReader.readLine();
				String cpuLine;
				while(cpuReader.ready()){
					cpuLine = cpuReader.readLine();
					cpuLine = cpuLine.toLowerCase();
					/* supposing the CPU MHZ is equal to the bogomips*/
					if ((cpuLine != null) && (!cpuLine.equals(""))
							&& (cpuLine.startsWith("cpu mhz") || cpuLine.startsWith("bogomips"))) {
						int index0 = cpuLine.indexOf(":");
						if (index0 != -1){
							String cpuCapacity = cpuLine.substring(index0+1);
							cpuCapacity = cpuCapacity.trim();
							// Parsed as a float, then truncated: "2394.230" gives 2394.
							return new Float(cpuCapacity).intValue();
						}
						return -1;
					}
				}
				return -1;
				} finally {
					cpuFileReader.close();
				}
			}
			return -1;
		}
		/* Exception accessing cpu information */
		catch( Exception u ) {
			return -1;
		}
	}
	
	/**
	 * retrieve the available cache memory in Kb.
	 * @return cache memory in Kb
	 */
	public static int getCacheSize() {
		try {
			File cpuFile;
			cpuFile = new File("/proc/cpuinfo");
			if (cpuFile.exists()) {
				FileReader cpuFileReader = new FileReader(cpuFile);
				BufferedReader cpuReader = new BufferedReader(cpuFileReader);
				
				/* retrieving cache size from file */
				try {
				cpuReader.readLine();
				String cpuLine;
				while(cpuReader.ready()){
					cpuLine = cpuReader.readLine();
					cpuLine = cpuLine.toLowerCase();
					if ((cpuLine != null) && (!cpuLine.equals(""))
							&& (cpuLine.startsWith("cache size"))) {
						int index0 = cpuLine.indexOf(":");
						if (index0 != -1){
							int index1 = cpuLine.indexOf("kb");
							if (index1 != -1){
								// Takes the text between ':' and "kb", so "cache size : 512 kb"
								// gives 512.
								String cpuCache = cpuLine.substring(index0+1,index1);
								cpuCache = cpuCache.trim();
								return new Integer(cpuCache).intValue();
							}
							return -1;
						}
						return -1;
					}
				}
				return -1;
				} finally {
					cpuFileReader.close();
				}
			}
			return -1;
		}
		/* Exception accessing cpu information */
		catch( Exception u ) {
			return -1;
		}
	}
}
