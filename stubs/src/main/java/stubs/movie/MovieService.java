// Stand-in for the movie SOAP service (urn:MovieService) that the movie clients call through the MSD:
// the six operations of clientsamples/*/movie/MovieInterface, computed from the data file that MovieServer reads.
package stubs.movie;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.holders.Holder;

public class MovieService {

    static class Film {
        int id;
        String title, actors, director, trailer, audio, text;
    }

    static class Screening {
        int id, film, room, seats;
        String city, address;
        Calendar when;
    }

    final Map<Integer, Film> films = new LinkedHashMap<>();
    final Map<Integer, Screening> screenings = new LinkedHashMap<>();
    /** where the trailer and audio files are served from, e.g. http://10.77.7.2:8090/files/ */
    String filesURL = "";
    private int lastTicket = 0;

    public MovieService() {
    }

    /** Reads the data file: "film|..." and "screening|..." lines, '#' starts a comment. */
    public MovieService(File dataFile) throws IOException, ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try (BufferedReader in = new BufferedReader(new FileReader(dataFile))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] f = line.split("\\|");
                if (f[0].equals("film") && f.length == 8) {
                    Film film = new Film();
                    film.id = Integer.parseInt(f[1]);
                    film.title = f[2];
                    film.actors = f[3];
                    film.director = f[4];
                    film.trailer = f[5];
                    film.audio = f[6];
                    film.text = f[7];
                    films.put(film.id, film);
                } else if (f[0].equals("screening") && f.length == 9) {
                    Screening s = new Screening();
                    s.id = Integer.parseInt(f[1]);
                    s.film = Integer.parseInt(f[2]);
                    s.city = f[3];
                    s.address = f[4];
                    s.room = Integer.parseInt(f[5]);
                    s.when = Calendar.getInstance();
                    s.when.setTime(format.parse(f[6] + " " + f[7]));
                    s.seats = Integer.parseInt(f[8]);
                    screenings.put(s.id, s);
                } else if (!line.isBlank() && !line.startsWith("#")) {
                    throw new IOException("bad line in " + dataFile + ": " + line);
                }
            }
        }
    }

    /** Films whose title, actors and director hold the given texts (ignoring case; an empty text matches all). */
    public void getMovies(String title, String actor, String director, int flag,
                          IntArrayHolder movieID, StringArrayHolder movieList) {
        List<Film> found = new ArrayList<>();
        for (Film film : films.values()) {
            if (holds(film.title, title) && holds(film.actors, actor) && holds(film.director, director)) {
                found.add(film);
            }
        }
        movieID.value = new int[found.size()];
        movieList.value = new String[found.size()];
        for (int i = 0; i < found.size(); i++) {
            Film film = found.get(i);
            movieID.value[i] = film.id;
            // the client's list shows "Title  Director  Edition" and cuts the title from a fixed column
            movieList.value[i] = String.format("%-22s%-22s%s", film.title, film.director, film.actors);
        }
    }

    private static boolean holds(String text, String part) {
        return part == null || text.toLowerCase().contains(part.trim().toLowerCase());
    }

    /** The film's screenings from (fromDate's day, fromTime's hour and minute) up to (toDate, toTime). */
    public void getMovieInfo(int movieID, Calendar fromDate, Calendar fromTime, Calendar toDate, Calendar toTime,
                             IntArrayHolder scheduleIDList, StringArrayHolder cityList, StringArrayHolder addressList,
                             IntArrayHolder roomList, CalendarArrayHolder dateList, CalendarArrayHolder timeList) {
        Calendar from = join(fromDate, fromTime);
        Calendar to = join(toDate, toTime);
        List<Screening> found = new ArrayList<>();
        for (Screening s : screenings.values()) {
            if (s.film == movieID && !s.when.before(from) && !s.when.after(to)) {
                found.add(s);
            }
        }
        int n = found.size();
        scheduleIDList.value = new int[n];
        cityList.value = new String[n];
        addressList.value = new String[n];
        roomList.value = new int[n];
        dateList.value = new Calendar[n];
        timeList.value = new Calendar[n];
        for (int i = 0; i < n; i++) {
            Screening s = found.get(i);
            scheduleIDList.value[i] = s.id;
            cityList.value[i] = s.city;
            addressList.value[i] = s.address;
            roomList.value[i] = s.room;
            dateList.value[i] = (Calendar) s.when.clone();
            timeList.value[i] = (Calendar) s.when.clone();
        }
    }

    /** The day of date at the hour and minute of time, in this host's time zone. */
    private static Calendar join(Calendar date, Calendar time) {
        Calendar d = Calendar.getInstance();
        d.setTimeInMillis(date.getTimeInMillis());
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(time.getTimeInMillis());
        d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d;
    }

    /** Takes numSeats seats of the screening: the ticket number; a SOAP fault when too few are left. */
    public synchronized int bookTicket(String firstName, String lastName, int scheduleID, int numSeats) {
        Screening s = screenings.get(scheduleID);
        if (s == null || numSeats <= 0 || numSeats > s.seats) {
            throw new IllegalArgumentException("booking refused: too few seats left");
        }
        s.seats -= numSeats;
        lastTicket++;
        System.out.println("MovieService: ticket " + lastTicket + " for " + firstName + " " + lastName
                + ", screening " + scheduleID + ", " + numSeats + " seats, " + s.seats + " left");
        return lastTicket;
    }

    public String getMovieTrailer(int movieID) {
        Film film = films.get(movieID);
        return film == null ? null : filesURL + film.trailer;
    }

    public String getAudioCriticisms(int movieID) {
        Film film = films.get(movieID);
        return film == null ? null : filesURL + film.audio;
    }

    public String getTextCriticisms(int movieID) {
        Film film = films.get(movieID);
        return film == null ? null : film.text;
    }

    public static class IntArrayHolder implements Holder {
        public int[] value;
    }

    public static class StringArrayHolder implements Holder {
        public String[] value;
    }

    public static class CalendarArrayHolder implements Holder {
        public Calendar[] value;
    }
}
