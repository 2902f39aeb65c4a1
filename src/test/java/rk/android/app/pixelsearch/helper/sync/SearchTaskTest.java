/*
 * Checks how SearchTask merges suggestions: the typed text first, then matching history, then web
 * results from a local HTTP server. Duplicates are dropped and the list is bounded by the
 * web-count preference. setUp starts SuggestionServer on a free port, points the suggestions.url
 * system property at it and seeds the history. tearDown stops the server and clears the property
 * so later tests never reach it.
 */
package rk.android.app.pixelsearch.helper.sync;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rk.android.app.pixelsearch.database.suggestion.Suggestion;
import rk.android.app.pixelsearch.database.suggestion.SuggestionDatabase;
import rk.android.app.pixelsearch.database.suggestion.SuggestionRepository;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.stubs.SuggestionServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTaskTest {

    SuggestionServer server;
    SuggestionRepository repository;
    PreferenceManager preferenceManager;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which getPort then reads back.
        server = SuggestionServer.start(0);
        System.setProperty("suggestions.url",
                "http://127.0.0.1:" + server.getPort() + "/complete/search?output=toolbar&q=");
        // The stand-in suggests calculator, calendar, camera for "ca"; history holds calculator too.
        SuggestionDatabase.getInstance(app).dao().insert(new Suggestion("calculator", Suggestion.SEARCH_HISTORY, 2));
        SuggestionDatabase.getInstance(app).dao().insert(new Suggestion("cab", Suggestion.SEARCH_HISTORY, 1));
        // "music" is history that does not start with "ca", so it must never appear in these
        // results.
        SuggestionDatabase.getInstance(app).dao().insert(new Suggestion("music", Suggestion.SEARCH_HISTORY, 3));
        repository = new SuggestionRepository(app);
        preferenceManager = new PreferenceManager(app);
        // With the web count at 4, the expected list ends after four entries.
        preferenceManager.setWebCount(4);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("suggestions.url");
    }

    @Test
    public void typedTextThenHistoryThenWebWithoutDuplicatesUpToWebCount() {
        // Traced: "ca" is typed, then history gives calculator and cab. The web answer calculator
        // is a duplicate and is dropped, calendar fills the fourth place, and camera does not fit.
        assertEquals(Arrays.asList("ca", "calculator", "cab", "calendar"), titles(search("ca")));
    }

    @Test
    public void serverDownLeavesTypedTextAndHistory() {
        // With the server stopped first, the web request fails, yet the task still returns the
        // typed text and the two history matches.
        server.stop();
        assertEquals(Arrays.asList("ca", "calculator", "cab"), titles(search("ca")));
    }

    @SuppressWarnings("unchecked")
    private List<Suggestion> search(String text) {
        // call() runs synchronously on the test thread, and the callback is ignored.
        return (List<Suggestion>) new SearchTask(result -> { }, text, repository, preferenceManager).call();
    }

    private static List<String> titles(List<Suggestion> suggestions) {
        List<String> titles = new ArrayList<>();
        for (Suggestion suggestion : suggestions) {
            titles.add(suggestion.title);
        }
        return titles;
    }
}
