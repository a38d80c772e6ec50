/*
 * Tells Moxy that SkillLogFragment has one presenter field, named "presenter", of type
 * SkillLogPresenter, with a null tag. Moxy gets the instance from the fragment's providePresenter
 * and writes it into the field through bind.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.ui

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.presenter.SkillLogPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import java.util.ArrayList

open class `SkillLogFragment$$PresentersBinder` : moxy.PresenterBinder<SkillLogFragment>(){
    override fun getPresenterFields(): MutableList<PresenterField<in SkillLogFragment>> {
        return ArrayList<PresenterField<in SkillLogFragment>>(1).apply {
            add(PresenterBinder())
        }
    }

    /**
     * "presenter" must match the fragment's field name.
     */
    inner class PresenterBinder: PresenterField<SkillLogFragment>("presenter", null, SkillLogPresenter::class.java){

        override fun bind(target: SkillLogFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field's presenters come from providePresenter, which
            // returns a SkillLogPresenter.
            target.presenter = presenter as SkillLogPresenter
        }

        override fun providePresenter(delegated: SkillLogFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
