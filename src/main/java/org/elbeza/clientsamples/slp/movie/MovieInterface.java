/*
 * Remote interface of the movie service: searching, trailer and criticism lookups, showing
 * schedules and ticket booking, each of which can fail with RemoteException. Calls that produce
 * several lists take holder objects whose value fields the implementation fills. Callers create
 * the holders, make the call and then read the holders.
 */
package org.elbeza.clientsamples.slp.movie;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

import org.elbeza.clientsamples.slp.movie.holders.ArrayOfDateTimeHolder;
import org.elbeza.clientsamples.slp.movie.holders.ArrayOfIntHolder;
import org.elbeza.clientsamples.slp.movie.holders.ArrayOfStringHolder;

public interface MovieInterface extends Remote
{
    public void getMovies(String title, String actor, String director, int flag, ArrayOfIntHolder movieID, ArrayOfStringHolder movieList) throws RemoteException;

    public String getMovieTrailer(int movieID) throws RemoteException;

    public String getAudioCriticisms(int movieID) throws RemoteException;
    
    public String getTextCriticisms(int movieID) throws RemoteException;

    /**
     * Date and time bounds travel as separate Calendar values, four inputs in all.
     */
    public void getMovieInfo(int movieID, Calendar fromDate, Calendar fromTime, Calendar toDate, Calendar toTime, ArrayOfIntHolder scheduleIDList, ArrayOfStringHolder cityList, ArrayOfStringHolder addressList, ArrayOfIntHolder roomList, ArrayOfDateTimeHolder dateList, ArrayOfDateTimeHolder timeList) throws RemoteException;
    
    public int bookTicket(String firstName, String lastName, int scheduleID, int numSeats) throws RemoteException;
}
