package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.data.fields.FieldsApi
import com.jalvovia.arimobile.data.media.MediaApi
import com.jalvovia.arimobile.data.note.NoteApi
import com.jalvovia.arimobile.data.recruits.RecruitsApi
import com.jalvovia.arimobile.di.services.RecruitsService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * RecruitsService precisa de múltiplas APIs
 */
internal object RecruitsServiceDefinition : Function2<Scope, DefinitionParameters, RecruitsService> {
    /**
     * Each API is looked up by a qualifier registered in mNetworkModule, so renaming one
     * there breaks resolution here. Parameters are not used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecruitsService {
        return RecruitsService(
            mRecruitsApi = scope.get<RecruitsApi>(named("recruitsApi")),
            mMediaApi = scope.get<MediaApi>(named("mediaApi")),
            mNoteApi = scope.get<NoteApi>(named("noteApi")),
            mFieldsApi = scope.get<FieldsApi>(named("fieldsApi"))
        )
    }
}
