/*
 * Builds the web-suggestion list for a search string. The typed string comes first, then matching
 * history entries when history is enabled, then suggestions parsed from the XML of a completion
 * endpoint. The suggestions.url system property can replace the default endpoint prefix, and the
 * encoded query is appended to it. Any exception during the network step returns the list gathered
 * so far, so the typed query still reaches the listener.
 */
package rk.android.app.pixelsearch.helper.sync;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import rk.android.app.pixelsearch.database.suggestion.Suggestion;
import rk.android.app.pixelsearch.database.suggestion.SuggestionRepository;
import rk.android.app.pixelsearch.helper.BaseTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;

public class SearchTask extends BaseTask {

    private final iOnDataFetched listener;

    String search;
    PreferenceManager preferenceManager;
    SuggestionRepository repository;

    /**
     * Holds the titles collected before the network step, including the typed query itself and not
     * only history rows.
     */
    List<String> historyTitles = new ArrayList<>();

    public SearchTask(iOnDataFetched onDataFetchedListener, String search, SuggestionRepository repository, PreferenceManager preferenceManager) {
        this.listener = onDataFetchedListener;
        this.search = search;
        this.repository = repository;
        this.preferenceManager = preferenceManager;


    }

    @Override
    public Object call() {
        List<Suggestion> suggestions = new ArrayList<>();

        suggestions.add(new Suggestion(search, Suggestion.SEARCH_SUGGESTION, 0));
        if (preferenceManager.isShowHistory()) {
            // getWebCount limits the history rows fetched here, and below it also caps the total
            // size of the list.
            suggestions.addAll(repository.get(search, preferenceManager.getWebCount()));
            for (Suggestion suggestion : suggestions) {
                historyTitles.add(suggestion.title);
            }
        }

        HttpURLConnection connection = null;

        try {

            String encoded = URLEncoder.encode(search, "UTF-8");
            URL url = new URL(System.getProperty("suggestions.url", "https://google.com/complete/search?output=toolbar&q=") + encoded);
            connection = (HttpURLConnection) url.openConnection();

            int statusCode = connection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {

                // The response is decoded as ISO-8859-1, and each line is parsed as its own XML
                // document.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.ISO_8859_1));

                String line;
                while ((line = reader.readLine()) != null) {

                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(new StringReader(line));

                    int eventType = xpp.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        // Every attribute value of each suggestion element is taken as one
                        // suggestion text.
                        if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("suggestion")) {
                            for (int i = 0; i < xpp.getAttributeCount(); i++) {
                                // The size check counts the typed query and the history rows. For
                                // example, a web count of 5 with one query entry and 2 history
                                // rows leaves room for 2 web suggestions.
                                if (suggestions.size() < preferenceManager.getWebCount()) {
                                    // With history on, a value equal to any recorded title, the
                                    // typed query included, is skipped. With history off, every
                                    // value is added.
                                    if (!historyTitles.contains(xpp.getAttributeValue(i)) | !preferenceManager.isShowHistory())
                                        suggestions.add(new Suggestion(xpp.getAttributeValue(i), Suggestion.SEARCH_SUGGESTION, 0));
                                }
                            }
                        }
                        eventType = xpp.next();
                    }
                }
                reader.close();
            }

            return suggestions;
        } catch (Exception ignored) {
            return suggestions;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void setUiForLoading() {

    }

    @Override
    public void setDataAfterLoading(Object result) {
        listener.setDataInPageWithResult(result);
    }

    public interface iOnDataFetched {
        void setDataInPageWithResult(Object result);
    }

}
