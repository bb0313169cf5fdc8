package org.elbeza.clientsamples.upnp.movie;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

import org.elbeza.clientsamples.slp.movie.holders.ArrayOfDateTimeHolder;
import org.elbeza.clientsamples.slp.movie.holders.ArrayOfIntHolder;
import org.elbeza.clientsamples.slp.movie.holders.ArrayOfStringHolder;

/**
 * 
 * Interface definition of Movie Service.
 * 
 */
public interface MovieInterface extends Remote {

	/**
	 * request movie sessions matching a description.
	 * 
	 * @param title
	 *            Movie title (or null)
	 * @param director
	 *            Movie directour (or null)
	 * @param actor
	 *            Movie actor (or null)
	 * @param criticsMode 0= all, 1=only good, -1=only bad criticisms
	 * @param IDArray
	 *            output parameter IDs of all matching movies.
	 * @param NameArray
	 *            output parameter Array of movie title
	 * @throws RemoteException 
	 *
	 */
	
	void getMovies(String title, String director,
			String actor, int criticsMode, ArrayOfIntHolder IDArray, ArrayOfStringHolder NameArray) throws RemoteException;

	  
	/**
	 * Returns an URL to the trailer(s) of a movie.
	 * 
	 * @param movie_id ID of the movie to fetch the trailer for
	 *   
	 * @return URI pointing to the trailer (if applicable).
	 * @throws RemoteException   
	 */
	public String getMovieTrailer(int movie_id) throws RemoteException;
	
	/**
	 * request movie audio criticisms.
	 * 
	 * @param movie_id ID of the movie to fetch the audio criticism for
	 *   
	 * @return addressable criticism URL
	 * @throws RemoteException  
	 */
	public String getAudioCriticisms(int movie_id) throws RemoteException;

	
	/**
	 * request movie text criticisms.
	 * 
	 * @param movie_id ID of the movie to fetch the text criticism for
	 *   
	 * @return criticisms text
	 * @throws RemoteException  
	 */
	public String getTextCriticisms(int movie_id) throws RemoteException;

	/**
	 * get detailed data about movie sessions matching a description.
	 * 
	 * 
	 * @param movie_id Movie ID filter
	 * @param fromDateTimeStart lower boundary for session start time.
	 * @param toDateTimeStart upper boundary for session start time.
	 * @param fromDateTimeEnd lower boundary for session end time.
	 * @param toDateTimeEnd upper boundary for session end time.
	 * @param SessionIDSeq
	 *         sequence of IDs of all matching sessions.
	 * @param NameSeq
	 *         sequence of movie title
	 * @param ScreenNameSeq
	 *         sequence of screen name
	 * @param SeatCountSeq
	 *         sequence of free seat numbers
	 * @param InfoFromDateTimeSeq
	 *         sequence of SessionDateTime
	 * @param InfoToDateTimeSeq
	 *         sequence of SessionDateTime  
	 * @throws RemoteException  
	 */
	void getMovieInfo(int movie_id, Calendar fromDateTimeStart,
					Calendar toDateTimeStart,
	                Calendar fromDateTimeEnd,
	                Calendar toDateTimeEnd,
					ArrayOfIntHolder SessionIDSeq,
			 ArrayOfStringHolder NameSeq,
			 ArrayOfStringHolder ScreenNameSeq,
			 ArrayOfIntHolder SeatCountSeq,
			 ArrayOfDateTimeHolder InfoFromDateTimeSeq,
			 ArrayOfDateTimeHolder InfoToDateTimeSeq)
			 throws RemoteException ;

	/**
	 * Buy tickets for a movie performance.
	 * 
	 * @param LName last name of the buyer
	 * @param FName first name of the buyer
	 * @param movie_id ID of the movie performance (obtained
	 *        through getMovieInfo())
	 * @param numSeats Number of tickets requested
	 * 
	 * @return reference to the bought tickets
	 * @throws RemoteException 
	 */
	int bookTicket(String LName, String FName,
			int movie_id,
			int numSeats) throws RemoteException;
}
