/*
 * Builds the launcher app index and ranks apps against a search query. refreshApps gathers
 * launchable activities for every user profile through LauncherApps, adds PackageManager launcher
 * entries for packages not yet seen, and hands both lists plus an AppRepository to Apps2Task on a
 * TaskRunner. getSortedApps scores each App by match tier, using calculateLevenshteinDistance for
 * substring and typo matches, sorts by score and then recency, and returns at most maxResults
 * apps.
 */
package rk.android.app.pixelsearch.utils.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.helper.sync.Apps2Task;

public class AppsUtils {
	public static void refreshApps(Context context) {
		PackageManager packageManager = context.getPackageManager();
		AppRepository appRepo = new AppRepository(context);
		LauncherApps launcherApps = (LauncherApps) context.getSystemService(
				Context.LAUNCHER_APPS_SERVICE);
		UserManager userManager = (UserManager) context.getSystemService(
				Context.USER_SERVICE);
		List<LauncherActivityInfo> launcherActivityInfoList = new ArrayList<>();
		List<ResolveInfo> resolveInfoList = new ArrayList<>();
		List<UserHandle> profiles;
		// Holds packages already collected from the profiles; it is also filled while reading the
		// PackageManager results, so that list keeps one ResolveInfo per package.
		Set<String> seenPackages = new HashSet<>();
		if (userManager != null) {
			if ((profiles = userManager.getUserProfiles()) != null) {
				for (UserHandle userHandle : profiles) {
					if (launcherApps != null) {
						List<LauncherActivityInfo> activityList = launcherApps
								.getActivityList(null, userHandle);
						launcherActivityInfoList.addAll(activityList);
						for (LauncherActivityInfo info : activityList) {
							seenPackages.add(info.getApplicationInfo().packageName);
						}
					}
				}
			}
		}
		Intent main = new Intent(Intent.ACTION_MAIN, null);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		for (ResolveInfo app : packageManager.queryIntentActivities(
				main, 0)) {
			// A package found through LauncherApps is skipped here, and a package with several
			// launcher activities keeps only the first one returned.
			if (!seenPackages.contains(app.activityInfo.applicationInfo.packageName)) {
				resolveInfoList.add(app);
				seenPackages.add(app.activityInfo.applicationInfo.packageName);
			}
		}
		// When both sources came back empty, the current user's activity list is requested once
		// more as a fallback.
		if (launcherActivityInfoList.isEmpty() && resolveInfoList.isEmpty()) {
			if (launcherApps != null) {
				launcherActivityInfoList.addAll(launcherApps.getActivityList(null, android.os.Process.myUserHandle()));
			}
		}
		// The task runs asynchronously and all its callbacks are empty, so refreshApps returns
		// before the work finishes and reports nothing back to its caller.
		new TaskRunner().executeAsync(
				new Apps2Task(new Apps2Task.onDataFetched() {
					@Override
					public void setDataInPageWithResult(Object result) {

					}

					@Override
					public void showProgressBar() {
					}

					@Override
					public void hideProgressBar() {

					}
				}, packageManager, launcherActivityInfoList, resolveInfoList, appRepo));
	}

	private static class AppWithScore {
		final App app;
		final int score;

		AppWithScore(App app, int score) {
			this.app = app;
			this.score = score;
		}
	}

	/**
	 * A lower score ranks first, and apps that match no tier are dropped. Only the emptiness check
	 * uses the trimmed query; matching uses the lowercased query untrimmed, so surrounding spaces
	 * take part in the comparisons.
	 */
	public static List<App> getSortedApps(String query, List<App> allApps, int maxResults) {
		if (query == null || query.trim().isEmpty()) {
			return Collections.emptyList();
		}
		String lowerQuery = query.toLowerCase();
		List<AppWithScore> scoredApps = new ArrayList<>();
		for (App app : allApps) {
			int score = -1;
			String appName = app.getName();
			String lowerAppName = appName.toLowerCase();

			// Priority 0 (Best): Exact match (case-insensitive)
			if (lowerAppName.equals(lowerQuery)) {
				score = 0;
			}
			// Priority 1: Starts with
			else if (lowerAppName.startsWith(lowerQuery)) {
				score = 1;
			}
			// Priority 5: Acronym match
			else {
				StringBuilder acronym = new StringBuilder();
				// CamelCase acronym (e.g., "FTS" from "File Transfer Service")
				for (int i = 0; i < appName.length(); i++) {
					if (Character.isUpperCase(appName.charAt(i))) {
						acronym.append(appName.charAt(i));
					}
				}

				// If the CamelCase acronym is not useful (e.g., only one letter), try a first-letter-of-word approach.
				if (acronym.length() <= 1 && lowerAppName.contains(" ")) {
					acronym.setLength(0); // Reset for the new acronym type
					String[] appWords = lowerAppName.split("\\s+"); // Split by whitespace
					for (String word : appWords) {
						if (!word.isEmpty()) {
							acronym.append(word.charAt(0));
						}
					}
				}

				// The acronym needs at least two letters and must start with the query, e.g. "gp"
				// scores 5 for "Google Play Store" through its capitals "GPS".
				if (acronym.length() > 1 && acronym.toString().toLowerCase().startsWith(lowerQuery)) {
					score = 5; // A lower priority than starts-with
				}
			}
			// Priority 10: Contains the word (not at the start)
			if (score == -1 && lowerAppName.contains(lowerQuery)) {
				// Add levenshteinDistance to the base score of 10
				score = 10 + calculateLevenshteinDistance(lowerAppName, lowerQuery);
			}
			// Priority 20: Fuzzy match for small typos
			if (score == -1) {
				int distance = calculateLevenshteinDistance(lowerAppName, lowerQuery);
				// A distance under 3 allows up to two edits, e.g. "chorme" against "chrome" is 2
				// and scores 22.
				if (distance < 3) {
					score = 20 + distance;
				}
			}
			if (score != -1) {
				scoredApps.add(new AppWithScore(app, score));
			}
		}
		// Apps with equal scores are ordered by later last_launched first, then by higher rank,
		// then by name ignoring case.
		scoredApps.sort((s1, s2) -> {
			// Compare scores first
			int scoreCompare = Integer.compare(s1.score, s2.score);
			if (scoreCompare != 0) return scoreCompare;

			// Use 'last_launched' to determine recency
			int launchCompare = Long.compare(s2.app.last_launched, s1.app.last_launched);
			if (launchCompare != 0) return launchCompare;

			// Then fall back to rank
			int rankCompare = Integer.compare(s2.app.rank, s1.app.rank);
			if (rankCompare != 0) return rankCompare;

			// Finally, fall back to alphabetical order
			return s1.app.getName().compareToIgnoreCase(s2.app.getName());
		});

		List<App> sortedApps = new ArrayList<>();
		// A maxResults of zero or less yields an empty list.
		for (int i = 0; i < Math.min(maxResults, scoredApps.size()); i++) {
			sortedApps.add(scoredApps.get(i).app);
		}

		return sortedApps;
	}

	/**
	 * Single-row Levenshtein distance. costs holds the previous row, while lastValue carries the
	 * current row's cell to the left. Each cell is written back one position late, so costs[j]
	 * still holds the row above when it is read. An empty string gives the other string's length,
	 * and "cat" against "cut" gives 1.
	 */
	public static int calculateLevenshteinDistance(String word1, String word2) {
		int[] costs = new int[word2.length() + 1];
		for (int i = 0; i <= word1.length(); i++) {
			int lastValue = i;
			for (int j = 0; j <= word2.length(); j++) {
				if (i == 0) {
					costs[j] = j;
				} else {
					if (j > 0) {
						int newValue = costs[j - 1];
						if (word1.charAt(i - 1) != word2.charAt(j - 1)) {
							newValue = Math.min(Math.min(newValue, lastValue), costs[j]) + 1;
						}
						costs[j - 1] = lastValue;
						lastValue = newValue;
					}
				}
			}
			if (i > 0) {
				costs[word2.length()] = lastValue;
			}
		}
		return costs[word2.length()];
	}
}
