package com.synerio.wohenhao.database;

import com.synerio.wohenhao.UserDraft;
import com.synerio.wohenhao.UserDraftImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rules 我的草稿 rests on: each user sees only their drafts, and a draft goes with its own images only. */
@RunWith(RobolectricTestRunner.class)
public class DraftRepositoryTest {

    private static long save(String uid, String content, long timestamp, String... images) {
        DraftRepository repository = DraftRepository.getInstance();
        UserDraft draft = new UserDraft();
        draft.setUid(uid);
        draft.setTimestamp(timestamp);
        draft.setContent(content);
        repository.insertDraft(draft);
        for (String path : images) {
            UserDraftImage image = new UserDraftImage();
            image.setTimestamp(timestamp);
            image.setImagePath(path);
            repository.insertDraftImage(image);
        }
        List<UserDraft> drafts = repository.queryDraftsByUserId(uid);
        return drafts.get(drafts.size() - 1).getId();
    }

    @Test
    public void draftsAreTheUsersOwnAndDeletingOneLeavesTheOthersImages() {
        DraftRepository repository = DraftRepository.getInstance();
        long first = save("7", "第一篇", 1000L, "/a.jpg", "/b.jpg");
        save("7", "第二篇", 2000L, "/c.jpg");
        save("8", "别人的", 3000L);

        List<UserDraft> mine = repository.queryDraftsByUserId("7");
        assertEquals(2, mine.size());
        assertEquals("第一篇", mine.get(0).getContent());
        assertEquals(1000L, mine.get(0).getTid());
        assertEquals("/b.jpg", repository.queryDraftImagesByDraftId(1000L).get(1).getImageUrl());

        repository.deleteDraft(first);
        assertEquals(1, repository.queryDraftsByUserId("7").size());
        assertEquals(0, repository.queryDraftImagesByDraftId(1000L).size());
        assertEquals("/c.jpg", repository.queryDraftImagesByDraftId(2000L).get(0).getImageUrl());
        assertEquals(1, repository.queryDraftsByUserId("8").size());
    }
}
