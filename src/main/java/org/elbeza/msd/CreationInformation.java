package org.elbeza.msd;

import java.math.BigInteger;
import java.util.Calendar;

/**
 * Records creation and update moments as separate Calendar date and time values, BigInteger updNb
 * and lifetime values, and the Creator and Plugin involved.
 */
public interface CreationInformation {

	/**
	 * Date and time are separate Calendar values, so a full creation or update moment needs both
	 * getters.
	 */
	Calendar getCreaDate();

	void setCreaDate(Calendar creaDate);

	Calendar getCreaTime();

	void setCreaTime(Calendar creaTime);

	Calendar getUpdDate();

	void setUpdDate(Calendar updDate);

	Calendar getUpdTime();

	void setUpdTime(Calendar updTime);

	BigInteger getUpdNb();

	void setUpdNb(BigInteger updNb);

	BigInteger getLifetime();

	void setLifetime(BigInteger lifetime);

	Creator getCreator();

	void setCreator(Creator creator);

	Plugin getPlugin();

	void setPlugin(Plugin plugin);
}
