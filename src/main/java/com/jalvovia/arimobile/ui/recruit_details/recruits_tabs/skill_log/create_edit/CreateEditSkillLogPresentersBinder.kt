/*
 * Links the fragment to Moxy through a single presenter field named "presenter": the instance is
 * created by the fragment's providePresenter and then written into its presenter property by bind.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.create_edit

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `CreateEditSkillLog$$PresentersBinder` : moxy.PresenterBinder<CreateEditSkillLog>() {
  override fun getPresenterFields(): MutableList<PresenterField<in CreateEditSkillLog>> {
    val presenters = ArrayList<PresenterField<in CreateEditSkillLog>>(1)
    presenters.add(PresenterBinder())
    return presenters
  }

  inner class PresenterBinder : PresenterField<CreateEditSkillLog>("presenter", null, CreateEditSkillLogPresenter::class.java) {
    override fun bind(target: CreateEditSkillLog, presenter: MvpPresenter<*>) {
      // The cast matches the presenter class declared for this field.
      target.presenter = presenter as CreateEditSkillLogPresenter
    }

    override fun providePresenter(delegated: CreateEditSkillLog): MvpPresenter<*> {
      return delegated.providePresenter()
    }
  }
}
