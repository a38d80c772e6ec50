/*
 * Checks that every type and qualifier the screens look up in Koin resolves to a non-null
 * instance, with the AppDriver rule applied under Robolectric. It also checks that the two named
 * scopes used by the sport stats and attachment screens can be created and yield their presenter
 * and listener. All lookups go through KoinJavaComponent, so they hit whatever global Koin
 * instance is running when the test body starts.
 */
package com.jalvovia.arimobile;

import static org.junit.Assert.assertNotNull;
import static org.koin.core.qualifier.QualifierKt.named;

import com.jalvovia.arimobile.data.auth.AuthRepository;
import com.jalvovia.arimobile.di.factories.ApplicationViewModelFactory;
import com.jalvovia.arimobile.di.services.OrganizationService;
import com.jalvovia.arimobile.di.services.UserInfoService;
import com.jalvovia.arimobile.domain.usecases.CreateEditSkillLogUseCase;
import com.jalvovia.arimobile.domain.usecases.DeleteFileUseCase;
import com.jalvovia.arimobile.domain.usecases.DeleteNoteUseCase;
import com.jalvovia.arimobile.domain.usecases.DeleteRecruitUseCase;
import com.jalvovia.arimobile.domain.usecases.GetCustomFieldsUseCase;
import com.jalvovia.arimobile.domain.usecases.GetFileUseCase;
import com.jalvovia.arimobile.domain.usecases.GetGroupsUseCase;
import com.jalvovia.arimobile.domain.usecases.GetNoteUseCase;
import com.jalvovia.arimobile.domain.usecases.GetNotesUseCase;
import com.jalvovia.arimobile.domain.usecases.GetPositionsUseCase;
import com.jalvovia.arimobile.domain.usecases.GetRecruitUseCase;
import com.jalvovia.arimobile.domain.usecases.GetRecruitsUseCase;
import com.jalvovia.arimobile.domain.usecases.GetSkillLogUseCase;
import com.jalvovia.arimobile.domain.usecases.GetTagsUseCase;
import com.jalvovia.arimobile.domain.usecases.GetTeamUseCase;
import com.jalvovia.arimobile.domain.usecases.GetUserInfoUseCase;
import com.jalvovia.arimobile.domain.usecases.UpdateFileUseCase;
import com.jalvovia.arimobile.service.analytics.IAnalyticsService;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.AttachmentDetailsListener;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.presenter.BaseSportStatsPresenter;
import com.jalvovia.arimobile.utils.CachedImagesRepository;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/** Issue 3: the Koin modules that AriApplication loads. */
@RunWith(RobolectricTestRunner.class)
public class KoinModulesTest {
    /**
     * The lookups below go to the global Koin, so they can only pass if a started container is in
     * place by the time the rule has run.
     */
    @Rule public final AppDriver app = new AppDriver();

    /** Every type and qualifier the screens ask Koin for (their `by inject`, getKoin().get and scopes). */
    @Test
    public void everyLookupOfTheScreensResolves() {
        // Each row pairs the requested class with its string qualifier, or null for an unqualified
        // definition; covering one more lookup is one more row.
        Object[][] lookups = {
            {AuthRepository.class, "authRepository"}, // AuthActivity, MainActivity
            {UserInfoService.class, "userInfoService"},
            {OrganizationService.class, "organizationService"},
            {IAnalyticsService.class, null},
            {GetGroupsUseCase.class, null}, // RecruitsFragment
            {GetPositionsUseCase.class, null},
            {GetRecruitsUseCase.class, null},
            {GetTagsUseCase.class, null},
            {DeleteRecruitUseCase.class, null},
            {GetRecruitUseCase.class, null},
            {GetUserInfoUseCase.class, null}, // MyProfileFragment
            {CachedImagesRepository.class, null}, // profile, team, details, note screens
            {GetTeamUseCase.class, null}, // TeamInfoFragment
            {GetCustomFieldsUseCase.class, null}, // RecruitBioFragment
            {GetSkillLogUseCase.class, null}, // SkillLogFragment
            {CreateEditSkillLogUseCase.class, null},
            {GetNotesUseCase.class, null}, // RecruitNotesFragment
            {GetNoteUseCase.class, null}, // RecruitNoteShortDetailsFragment
            {DeleteNoteUseCase.class, null},
            {GetFileUseCase.class, null}, // NoteAttachmentDetailsFragment
            {DeleteFileUseCase.class, null},
            {UpdateFileUseCase.class, null},
            {ApplicationViewModelFactory.class, "viewModelFactory"}, // note screens, TodosFragment
        };
        for (Object[] lookup : lookups) {
            Class<?> type = (Class<?>) lookup[0];
            String qualifier = (String) lookup[1];
            // The class name is the failure message, so a failing row names the type that did not
            // resolve. A null qualifier is passed as no qualifier at all rather than wrapped in
            // named, so {AuthRepository.class, "authRepository"} becomes get(AuthRepository,
            // named("authRepository")) while {IAnalyticsService.class, null} becomes an
            // unqualified get.
            assertNotNull(type.getName(), KoinJavaComponent.get(type, qualifier == null ? null : named(qualifier)));
        }

        // the scopes that the sport stats and attachment screens open
        Koin koin = KoinJavaComponent.getKoin();
        // createScope takes a scope id, the scope's qualifier and a source object, here null; the
        // presenter is then resolved through that scope, as the screen resolves it.
        assertNotNull(koin.createScope("sportStatsFragment", named("sportStatsScope"), null)
                .get(BaseSportStatsPresenter.class));
        // The same check for the attachment details screen: its listener is asked for through a
        // scope qualified attachmentDetailsScope.
        assertNotNull(koin.createScope("NoteAttachmentDetailsFragment", named("attachmentDetailsScope"), null)
                .get(AttachmentDetailsListener.class));
    }
}
