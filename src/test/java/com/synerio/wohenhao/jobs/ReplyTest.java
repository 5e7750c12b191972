package com.synerio.wohenhao.jobs;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;

public class ReplyTest extends AppTestCase {

    @Test
    public void explore() {
        UserResult other = newUser("阿兰");
        api("addthread", "uid", other.getUid(), "catid", 0, "subject", "腿疼怎么办", "content", "最近腿很疼");
        loggedIn("小明");
        launch(null);
        idleFor(3000);
        MainActivity main = next(MainActivity.class);
        waitUntil("the topic in the feed", () -> texts(main).contains("最近腿很疼"));
        System.out.println(texts(main));
        tap(main, "最近腿很疼");
        TopicDetailsActivity details = next(TopicDetailsActivity.class);
        waitUntil("topic", () -> texts(details).contains("最近腿很疼"));
        System.out.println(texts(details));
    }
}
