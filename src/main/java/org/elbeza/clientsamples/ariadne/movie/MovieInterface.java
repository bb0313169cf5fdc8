/*
 * Remote operations of the movie service: search movies, fetch trailer and criticism strings by
 * movie ID, list screenings in a date and time window, and book seats. Operations with several
 * results hand them back through holder arguments whose value fields the implementation fills, not
 * through a return value.
 */
package org.elbeza.clientsamples.ariadne.movie;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

import org.elbeza.clientsamples.slp.movie.holders.ArrayOfDateTimeHolder;
import org.elbeza.clientsamples.slp.movie.holders.ArrayOfIntHolder;
import org.elbeza.clientsamples.slp.movie.holders.ArrayOfStringHolder;

public interface MovieInterface extends Remote{
    public void getMovies(String title, String actor, String director, int flag,
                          ArrayOfIntHolder movieID, ArrayOfStringHolder movieList) throws RemoteException;
    public String getMovieTrailer(int movieID) throws RemoteException;
    public String getAudioCriticisms(int movieID) throws RemoteException;
    public String getTextCriticisms(int movieID) throws RemoteException;
    /**
     * The four Calendar arguments bound the period asked about; the six holders receive the
     * screening results.
     */
    public void getMovieInfo(int movieID, Calendar fromDate, Calendar fromTime, Calendar toDate, Calendar toTime,
                             ArrayOfIntHolder scheduleIDList,
                             ArrayOfStringHolder cityList,
                             ArrayOfStringHolder addressList,
                             ArrayOfIntHolder roomList,
                             ArrayOfDateTimeHolder dateList,
                             ArrayOfDateTimeHolder timeList) throws RemoteException;
    public int bookTicket(String firstName, String lastName, int scheduleID, int numSeats) throws RemoteException;
}
