/*
 * Checks the draft store behind 我的草稿 through real inserts: drafts are kept per user id, and images
 * join a draft through the draft's timestamp. The test saves three drafts for two users, deletes
 * one, and reads back what is left of the drafts and their images.
 */
package com.synerio.wohenhao.database;

import com.synerio.wohenhao.UserDraft;
import com.synerio.wohenhao.UserDraftImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The rules 我的草稿 rests on: each user sees only their drafts; a draft goes with its own images only. */
@RunWith(RobolectricTestRunner.class)
public class DraftRepositoryTest {

    private final DraftRepository drafts = DraftRepository.getInstance();

    /**
     * Saves the draft, then each image under the same timestamp, which is the key
     * queryDraftImagesByDraftId looks images up by; with no paths the draft has no images.
     */
    private void save(String uid, long timestamp, String... images) {
        UserDraft draft = new UserDraft();
        draft.setUid(uid);
        draft.setTimestamp(timestamp);
        drafts.insertDraft(draft);
        for (String path : images) {
            UserDraftImage image = new UserDraftImage();
            image.setTimestamp(timestamp);
            image.setImagePath(path);
            drafts.insertDraftImage(image);
        }
    }

    @Test
    public void draftsAreTheUsersOwnAndDeletingOneLeavesTheOthersImages() {
        save("7", 1000L, "/a.jpg", "/b.jpg");
        save("7", 2000L, "/c.jpg");
        save("8", 3000L);

        assertEquals(2, drafts.queryDraftsByUserId("7").size());
        assertEquals("/b.jpg", drafts.queryDraftImagesByDraftId(1000L).get(1).getImageUrl());
        // Deletes whichever draft the query lists first; the checks below need that to be the one
        // saved at 1000, taking its images with it.
        drafts.deleteDraft(drafts.queryDraftsByUserId("7").get(0).getId());
        assertEquals(2000L, drafts.queryDraftsByUserId("7").get(0).getTid());
        assertEquals(0, drafts.queryDraftImagesByDraftId(1000L).size());
        assertEquals("/c.jpg", drafts.queryDraftImagesByDraftId(2000L).get(0).getImageUrl());
        assertEquals(1, drafts.queryDraftsByUserId("8").size());
    }
}
