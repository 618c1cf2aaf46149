/*
 * Covers the information tab, which the home shows in state 4, and the article detail it opens.
 * Each test starts from a home showing ten recommended articles and then drives the list by
 * tapping, pulling up for the next page and pulling down to reload. Every step is checked against
 * the JSON last posted to the article list endpoint and against the number of rows the adapter
 * holds.
 */
package com.dorrivan.doc_xynn.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivan.doc_xynn.AppTestCase;
import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.home.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The information tab (home in state 4) and the article detail. */
@Config(qualifiers = "h2000dp")
public class InformationTest extends AppTestCase {

    /** The splash, told state 4 by the server, opens the home on the information tab. */
    private static HomeActivity informationTab() {
        server.setVersion("androidpay", 1, 1, true);
        HomeActivity home = startHome();
        // Ten rows is what the stub serves for the recommended filter on a first load.
        waitUntil(() -> shown(home) == 10);
        return home;
    }

    private static int shown(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.recyclerView_information);
        // -1 while the list is not yet in the view tree, so a wait on a count keeps polling
        // instead of throwing.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String sent() {
        return server.lastData("/doctor/article/getArticleList");
    }

    @Test
    public void recommendedArticlesComeFromTheServerAndOpenTheirDetail() {
        HomeActivity home = informationTab();
        // The recommended filter sends only recommendState and asks for 12 articles from index 0.
        assertTrue(sent(), sent().contains("\"recommendState\":2") && !sent().contains("essenceState")
                && sent().contains("\"startIndex\":0") && sent().contains("\"length\":12"));
        RecyclerView list = home.findViewById(R.id.recyclerView_information);
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals("如何看懂借款合同里的利率", texts(list.getChildAt(0)).get(0));
        list.getChildAt(0).performClick();

        // The tapped row passes its article id, and the detail loads its title, date, text and
        // picture by that id.
        InfoDetailActivity detail = next(home, InfoDetailActivity.class);
        assertEquals("1001", detail.getIntent().getStringExtra("articleId"));
        TextView title = detail.findViewById(R.id.text_infoDetail_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("如何看懂借款合同里的利率", title.getText().toString());
        assertEquals("2024-02-29", ((TextView) detail.findViewById(R.id.textView_infoDetail_date)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.text_infoDetail_content)).getText().toString().contains("如何看懂借款合同里的利率。"));
        waitUntil(() -> ((ImageView) detail.findViewById(R.id.image_infoDetail_pic)).getDrawable() != null);
    }

    @Test
    public void pullingUpPagesPullingDownReloadsAndAnEmptyPageSaysNoMore() {
        HomeActivity home = informationTab();
        home.findViewById(R.id.radio_info_essence).performClick();
        // Switching to essence resets the list and sends only essenceState.
        waitUntil(() -> shown(home) == 12);
        assertTrue(sent(), sent().contains("\"essenceState\":2") && !sent().contains("recommendState"));
        drag(home.findViewById(R.id.ptrLayout_information), -300);
        // Pulling up asks for the next page from index 12, and the two extra articles are
        // appended: 12 + 2 = 14.
        waitUntil(() -> shown(home) == 14);
        assertTrue(sent(), sent().contains("\"startIndex\":12"));
        drag(home.findViewById(R.id.ptrLayout_information), -300);
        waitUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        // The third page is asked for from index 24 (0, 12, 24: the start index grows by 12 per
        // page) and comes back empty, so a toast appears and the 14 rows stay.
        assertTrue(sent(), sent().contains("\"startIndex\":24") && shown(home) == 14);

        drag(home.findViewById(R.id.ptrLayout_information), 300);
        // Pulling down reloads from index 0, which replaces the 14 rows with the first 12.
        waitUntil(() -> shown(home) == 12);
        assertTrue(sent(), sent().contains("\"startIndex\":0"));

        // A refresh that finds no articles leaves no stale rows behind.
        server.clearArticles();
        drag(home.findViewById(R.id.ptrLayout_information), 300);
        // Two toasts in all: the earlier no-more toast and the one for this empty refresh.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        RecyclerView list = home.findViewById(R.id.recyclerView_information);
        waitUntil(() -> list.getChildCount() == 0);
    }

    @Test
    public void failedRefreshSaysSoAndCanBePulledAgain() {
        HomeActivity home = informationTab();
        server.failPath("/doctor/article/getArticleList");
        drag(home.findViewById(R.id.ptrLayout_information), 300);
        // A failed refresh reports the network error and leaves the list able to be pulled again.
        waitUntil(() -> home.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
        server.reset();
        drag(home.findViewById(R.id.ptrLayout_information), 300);
        // After the server recovers, a second pull reloads the recommended list from the start.
        waitUntil(() -> shown(home) == 10);
    }
}
