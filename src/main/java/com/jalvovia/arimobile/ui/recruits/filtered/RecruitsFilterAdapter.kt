/*
 * Builds the rows of a recruit filter form in a RecyclerView and keeps them in step with one
 * shared RecruitsFilter. Each FilterValue's type picks the row layout, and FilterHolder.bind fills
 * that row from the filter. Where the filter holds null, the row falls back to the FilterValue's
 * own bounds and checked state. Edits go straight back into recruitsFilter: text watchers on every
 * change, range sliders when a drag ends, and the switch on each toggle. Taps that need a picker
 * elsewhere, on a row or on one end of a date range, are passed out through onFieldAction. Rows
 * read recruitsFilter only when bound, so a value changed from outside shows once the adapter
 * rebinds, as setData and the date clear buttons do.
 */
package com.jalvovia.arimobile.ui.recruits.filtered

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.AriApplication
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.recruit_list_item.PositionsItem
import com.jalvovia.arimobile.data.recruit_list_item.TagsItem
import com.jalvovia.arimobile.extensions.hideKeyboard
import com.jalvovia.arimobile.extensions.onChange
import com.jalvovia.arimobile.utils.TimeUtil
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.google.android.material.textfield.TextInputEditText

import java.util.Locale

/**
 * recruitsFilter is shared mutable state: holders read it on bind and write edits into it
 * directly, so assigning a new filter affects only rows bound afterwards. positions and tags are
 * the catalogs whose ids the filter stores, used to turn selected ids back into titles.
 * onFieldAction receives row taps and date-end taps.
 */
class RecruitsFilterAdapter(val context: Context,
                            var recruitsFilter: RecruitsFilter,
                            val positions: List<PositionsItem>,
                            val tags: List<TagsItem>,
                            var onFieldAction:(FilteredAction) -> Unit) : RecyclerView.Adapter<RecruitsFilterAdapter.FilterHolder>(){

    /**
     * Rows in display order; the RecyclerView position indexes straight into this list for both
     * the view type and the bind.
     */
    var data = ArrayList<FilterValue>()

    /**
     * viewType is the int from getItemViewType, turned back into a ValueType. Each branch only
     * picks a layout, and every row uses FilterHolder, which bind then fills by type. Text, date
     * and integer rows share the text field layout. A new ValueType needs a branch here and one in
     * bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder {
        return when (ValueType.fromInt(viewType)) {
            ValueType.text -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.entry_text_field, parent, false)
                FilterHolder(view, this)
            }
            ValueType.multistring -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.entry_multistring, parent, false)
                FilterHolder(view, this)
            }
            ValueType.rangeslider -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.entry_seek_bar, parent, false)
                FilterHolder(view, this)
            }
            ValueType.date -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.entry_text_field, parent, false)
                FilterHolder(view, this)
            }
            ValueType.integer -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.entry_text_field, parent, false)
                FilterHolder(view, this)
            }
            ValueType.twodate -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.entry_filter_twodate, parent, false)
                FilterHolder(view, this)
            }
            ValueType.switcher -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.entry_switch_layout, parent, false)
                FilterHolder(view, this)
            }
        }
    }

    /**
     * Copies the values into the adapter's own list, so later changes to the passed array do not
     * reach the rows. It then rebinds every row; an empty array leaves the form empty.
     */
    fun setData(values: Array<FilterValue>) {
        this.data.clear()
        this.data.addAll(values)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Binding by position means each call re-reads recruitsFilter, so a rebind always shows the
     * filter's current values.
     */
    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        holder.bind(data[position])
    }

    /**
     * The int must map back to the same type through ValueType.fromInt; otherwise
     * onCreateViewHolder would inflate a layout that does not match what bind looks up.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type.toInt()
    }

    /**
     * A holder is reused for rows of the same view type. Its listeners are built once per holder
     * and read filterValue when they fire, so they act on the row bound last.
     */
    class FilterHolder(val view: View, val adapter: RecruitsFilterAdapter)  : RecyclerView.ViewHolder(view) {

        /**
         * Set first thing in bind. The slider listeners fall back to its min_value and max_value
         * when the slider reports null.
         */
        lateinit var filterValue: FilterValue

        // Height values are in inches and shown as feet and inches
        private val heightSeekBarChangeListener = object: OnRangeSeekbarChangeListener {
            override fun valueChanged(minValue: Number?, maxValue: Number?) {
                Log.d("HeightSlider", "MinValue: $minValue")
                Log.d("HeightSlider", "MaxValue: $maxValue")
                // For example, 70 and 78 show as 5'10" - 6'6". A null end falls back to the row's
                // bound, which must then be non-null.
                view.findViewById<TextView>(R.id.range_values).text = "${(minValue ?: filterValue.min_value!!).toInt() / 12}'${(minValue ?: filterValue.min_value!!).toInt() % 12}\" - ${(maxValue ?: filterValue.max_value!!).toInt() / 12}'${(maxValue ?: filterValue.max_value!!).toInt() % 12}\""
            }

        }

        /**
         * Runs when a drag ends, not on every step, so the filter receives one pair per gesture;
         * heights are kept in inches as doubles.
         */
        private val heightSeekBarFinalValueListener = object : OnRangeSeekbarFinalValueListener {
            override fun finalValue(minValue: Number?, maxValue: Number?) {
                adapter.recruitsFilter.heightMin = minValue?.toDouble()
                adapter.recruitsFilter.heightMax = maxValue?.toDouble()
            }
        }

        /**
         * Updates only the live label; the weight pair is stored by the final value listener
         * below.
         */
        private val weightSeekBarChangeListener = object: OnRangeSeekbarChangeListener {
            override fun valueChanged(minValue: Number?, maxValue: Number?) {
                view.findViewById<TextView>(R.id.range_values).text = "${minValue ?: filterValue.min_value!!} lbs - ${maxValue ?: filterValue.max_value} lbs"
            }

        }

        private val weightSeekBarFinalValueListener = object : OnRangeSeekbarFinalValueListener {
            override fun finalValue(minValue: Number?, maxValue: Number?) {
                adapter.recruitsFilter.weightMin = minValue?.toDouble()
                adapter.recruitsFilter.weightMax = maxValue?.toDouble()
            }
        }

        private val interestScoreSeekBarChangeListener = object: OnRangeSeekbarChangeListener {
            override fun valueChanged(minValue: Number?, maxValue: Number?) {
                view.findViewById<TextView>(R.id.range_values).text = "${minValue ?: filterValue.min_value!!} - ${maxValue ?: filterValue.max_value}"
            }

        }

        /**
         * Interest scores are stored as Int, and toInt drops any fraction, so 7.9 becomes 7.
         */
        private val interestScoreSeekBarFinalValueListener = object : OnRangeSeekbarFinalValueListener {
            override fun finalValue(minValue: Number?, maxValue: Number?) {
                adapter.recruitsFilter.interestScoreMin = minValue?.toInt()
                adapter.recruitsFilter.interestScoreMax = maxValue?.toInt()
            }
        }

        /**
         * Ability, SAT, ACT and both GPA ranges use the same pattern as weight: a change listener
         * for the label and a final value listener that stores both ends as doubles.
         */
        private val abilityScoreBarChangeListener = object: OnRangeSeekbarChangeListener {
            override fun valueChanged(minValue: Number?, maxValue: Number?) {
                view.findViewById<TextView>(R.id.range_values).text = "${minValue ?: filterValue.min_value!!} - ${maxValue ?: filterValue.max_value}"
            }

        }

        private val abilityScoreBarFinalValueListener = object : OnRangeSeekbarFinalValueListener {
            override fun finalValue(minValue: Number?, maxValue: Number?) {
                adapter.recruitsFilter.abilityScoreMin = minValue?.toDouble()
                adapter.recruitsFilter.abilityScoreMax = maxValue?.toDouble()
            }
        }

        private val satScoreSeekBarChangeListener = object: OnRangeSeekbarChangeListener {
            override fun valueChanged(minValue: Number?, maxValue: Number?) {

                view.findViewById<TextView>(R.id.range_values).text = "${minValue ?: filterValue.min_value!!} - ${maxValue ?: filterValue.max_value}"

            }
        }

        private val satScoreSeekBarFinalValueListener = object : OnRangeSeekbarFinalValueListener {
            override fun finalValue(minValue: Number?, maxValue: Number?) {
                adapter.recruitsFilter.satScoreMin = minValue?.toDouble()
                adapter.recruitsFilter.satScoreMax = maxValue?.toDouble()
            }
        }

        private val actScoreSeekBarChangeListener = object: OnRangeSeekbarChangeListener {
            override fun valueChanged(minValue: Number?, maxValue: Number?) {
                view.findViewById<TextView>(R.id.range_values).text = "${minValue ?: filterValue.min_value!!} - ${maxValue ?: filterValue.max_value}"
            }

        }

        private val actScoreSeekBarFinalValueListener = object : OnRangeSeekbarFinalValueListener {
            override fun finalValue(minValue: Number?, maxValue: Number?) {
                adapter.recruitsFilter.actScoreMin = minValue?.toDouble()
                adapter.recruitsFilter.actScoreMax = maxValue?.toDouble()
            }
        }

        private val gpaWeightedSeekBarChangeListener = object: OnRangeSeekbarChangeListener {
            override fun valueChanged(minValue: Number?, maxValue: Number?) {
                view.findViewById<TextView>(R.id.range_values).text = "${minValue ?: filterValue.min_value!!} - ${maxValue ?: filterValue.max_value}"
            }

        }

        private val gpaWeightedSeekBarFinalValueListener = object : OnRangeSeekbarFinalValueListener {
            override fun finalValue(minValue: Number?, maxValue: Number?) {
                adapter.recruitsFilter.gpaWeightedMin = minValue?.toDouble()
                adapter.recruitsFilter.gpaWeightedMax = maxValue?.toDouble()
            }
        }

        private val gpaUnweightedSeekBarChangeListener = object: OnRangeSeekbarChangeListener {
            override fun valueChanged(minValue: Number?, maxValue: Number?) {
                view.findViewById<TextView>(R.id.range_values).text = "${minValue ?: filterValue.min_value!!} - ${maxValue ?: filterValue.max_value}"
            }

        }

        private val gpaUnweightedSeekBarFinalValueListener = object : OnRangeSeekbarFinalValueListener {
            override fun finalValue(minValue: Number?, maxValue: Number?) {
                adapter.recruitsFilter.gpaUnweightedMin = minValue?.toDouble()
                adapter.recruitsFilter.gpaUnweightedMax = maxValue?.toDouble()
            }
        }

        /**
         * Shared by every switch row of this holder; whatever the row's fieldType, it writes only
         * isSortByLastnameEnabled.
         */
        private val sortByLastNameSwitchCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
                adapter.recruitsFilter.isSortByLastnameEnabled = isChecked
            }
        }

        /**
         * Called by onBindViewHolder on every bind and rebind, so each branch sets again the texts
         * and listeners it uses.
         */
        fun bind(filterValue: FilterValue) {
            // Must come before the configure calls and before any listener fires, since they all
            // read this property.
            this.filterValue = filterValue

            // A tap anywhere on the row reports only its fieldType; the handler decides what to
            // open.
            view.setOnClickListener {
                adapter.onFieldAction.invoke(FilteredAction.CellTappedAction(filterValue.fieldType))
            }

            when (filterValue.type) {
                ValueType.text -> {
                    configureTextValueType()
                }
                ValueType.multistring -> {
                    configureMultistringValueType(filterValue)
                }
                ValueType.rangeslider -> {
                    configureRangeSlider(filterValue)
                }
                ValueType.date -> {
                    // Date and integer rows use the text field layout without the generated
                    // "Filter by" hint.
                    view.findViewById<TextView>(R.id.name_value_tf).text = filterValue.name_value
                    configureTextValueType(false)
                }
                ValueType.integer -> {
                    configureTextValueType(false)
                }
                ValueType.twodate -> {
                    configureTwoDate(filterValue.fieldType)
                }
                ValueType.switcher -> {
                    view.findViewById<TextView>(R.id.name_value_sb).text = filterValue.name_value
                    // The filter's saved choice wins. With none, the row's isChecked default is
                    // used, and with neither the switch is off.
                    view.findViewById<SwitchCompat>(R.id.switcher).isChecked = adapter.recruitsFilter.isSortByLastnameEnabled
                            ?: filterValue.isChecked ?: false
                    // On a reused holder this listener is still attached from the earlier bind. So
                    // if the isChecked set above changes the switch's state, that state is also
                    // written into recruitsFilter.
                    view.findViewById<SwitchCompat>(R.id.switcher).setOnCheckedChangeListener(sortByLastNameSwitchCheckedChangeListener)
                }
            }
        }

        /**
         * Sets the slider's bounds from the row, and its thumbs from the saved filter range or
         * else those bounds. It also sets the label and the pair of listeners for the row's
         * fieldType.
         */
        private fun configureRangeSlider(filterValue: FilterValue) {
            // Detached first, so the listener left by an earlier bind does not react while the
            // bounds and start values below are reset.
            view.findViewById<CrystalRangeSeekbar>(R.id.range_slider).setOnRangeSeekbarChangeListener(null)

            view.findViewById<TextView>(R.id.name_value_sb).text = filterValue.name_value
            // Range slider rows must carry min_value and max_value; a null one throws here.
            view.findViewById<CrystalRangeSeekbar>(R.id.range_slider).setMinValue(filterValue.min_value!!.toFloat())
            view.findViewById<CrystalRangeSeekbar>(R.id.range_slider).setMaxValue(filterValue.max_value!!.toFloat())

            // For a fieldType with no branch below, these stay 0 and both listeners stay null,
            // which leaves the thumbs at 0 and the slider with no listeners.
            var minValue = 0F
            var maxValue = 0F
            var rangeSeekBarChangeListener: OnRangeSeekbarChangeListener? = null
            var rangeSeekBarFinalValueListener: OnRangeSeekbarFinalValueListener? = null

            when (filterValue.fieldType) {
                FieldType.height -> {
                    // For example, with no saved height and row bounds of 60 and 84, the label
                    // reads 5' 0" - 7' 0" and the thumbs sit at both ends.
                    val heightMin = adapter.recruitsFilter.heightMin ?: filterValue.min_value!!
                    val heightMax = adapter.recruitsFilter.heightMax ?: filterValue.max_value!!
                    view.findViewById<TextView>(R.id.range_values).text =
                            "${heightMin.toInt() / 12}' ${heightMin.toInt() % 12}\" - ${heightMax.toInt() / 12}' ${heightMax.toInt() % 12}\""
                    minValue = heightMin.toFloat()
                    maxValue = heightMax.toFloat()
                    rangeSeekBarChangeListener = heightSeekBarChangeListener
                    rangeSeekBarFinalValueListener = heightSeekBarFinalValueListener
                }
                FieldType.weight -> {
                    // Each branch follows the same order: take the saved end or the row bound,
                    // write the label, keep the thumb values, and pick this field's listeners.
                    val weightMin = adapter.recruitsFilter.weightMin ?: filterValue.min_value!!
                    val weightMax = adapter.recruitsFilter.weightMax ?: filterValue.max_value!!

                    view.findViewById<TextView>(R.id.range_values).text = "$weightMin lbs - $weightMax lbs"
                    minValue = weightMin.toFloat()
                    maxValue = weightMax.toFloat()
                    rangeSeekBarChangeListener = weightSeekBarChangeListener
                    rangeSeekBarFinalValueListener = weightSeekBarFinalValueListener
                }
                FieldType.interestScore -> {
                    val interestMin = adapter.recruitsFilter.interestScoreMin ?: filterValue.min_value!!
                    val interestMax = adapter.recruitsFilter.interestScoreMax ?: filterValue.max_value!!

                    view.findViewById<TextView>(R.id.range_values).text = "${interestMin} - ${interestMax}"
                    minValue = interestMin.toFloat()
                    maxValue = interestMax.toFloat()
                    rangeSeekBarChangeListener = interestScoreSeekBarChangeListener
                    rangeSeekBarFinalValueListener = interestScoreSeekBarFinalValueListener
                }
                FieldType.abilityScore -> {
                    val abilityMin = adapter.recruitsFilter.abilityScoreMin ?: filterValue.min_value!!
                    val abilityMax = adapter.recruitsFilter.abilityScoreMax ?: filterValue.max_value!!

                    view.findViewById<TextView>(R.id.range_values).text = "${abilityMin} - ${abilityMax}"
                    minValue = abilityMin.toFloat()
                    maxValue = abilityMax.toFloat()
                    rangeSeekBarChangeListener = abilityScoreBarChangeListener
                    rangeSeekBarFinalValueListener = abilityScoreBarFinalValueListener
                }
                FieldType.satScore -> {
                    val satMin = adapter.recruitsFilter.satScoreMin ?: filterValue.min_value!!
                    val satMax = adapter.recruitsFilter.satScoreMax ?: filterValue.max_value!!

                    view.findViewById<TextView>(R.id.range_values).text = "${satMin} - ${satMax}"
                    minValue = satMin.toFloat()
                    maxValue = satMax.toFloat()
                    rangeSeekBarChangeListener = satScoreSeekBarChangeListener
                    rangeSeekBarFinalValueListener = satScoreSeekBarFinalValueListener
                }
                FieldType.actScore -> {
                    val actMin = adapter.recruitsFilter.actScoreMin ?: filterValue.min_value!!
                    val actMax = adapter.recruitsFilter.actScoreMax ?: filterValue.max_value!!

                    view.findViewById<TextView>(R.id.range_values).text = "${actMin} - ${actMax}"
                    minValue = actMin.toFloat()
                    maxValue = actMax.toFloat()
                    rangeSeekBarChangeListener = actScoreSeekBarChangeListener
                    rangeSeekBarFinalValueListener = actScoreSeekBarFinalValueListener
                }
                FieldType.gpaWeighted -> {
                    val gpaWeightedMin = adapter.recruitsFilter.gpaWeightedMin ?: filterValue.min_value!!
                    val gpaWeightedMax = adapter.recruitsFilter.gpaWeightedMax ?: filterValue.max_value!!

                    view.findViewById<TextView>(R.id.range_values).text = "${gpaWeightedMin} - ${gpaWeightedMax}"
                    minValue = gpaWeightedMin.toFloat()
                    maxValue = gpaWeightedMax.toFloat()
                    rangeSeekBarChangeListener = gpaWeightedSeekBarChangeListener
                    rangeSeekBarFinalValueListener = gpaWeightedSeekBarFinalValueListener
                }
                FieldType.gpaUnweighted -> {
                    val gpaUnweightedMin = adapter.recruitsFilter.gpaUnweightedMin ?: filterValue.min_value!!
                    val gpaUnweightedMax = adapter.recruitsFilter.gpaUnweightedMax ?: filterValue.max_value!!

                    view.findViewById<TextView>(R.id.range_values).text = "${gpaUnweightedMin} - ${gpaUnweightedMax}"
                    minValue = gpaUnweightedMin.toFloat()
                    maxValue = gpaUnweightedMax.toFloat()
                    rangeSeekBarChangeListener = gpaUnweightedSeekBarChangeListener
                    rangeSeekBarFinalValueListener = gpaUnweightedSeekBarFinalValueListener
                }
                else -> {}
            }

                // Applied after setMinValue and setMaxValue, so the thumbs are placed against this
                // row's bounds rather than those of a previously bound row.
                view.findViewById<CrystalRangeSeekbar>(R.id.range_slider)
                        .setMinStartValue(minValue)
                        .setMaxStartValue(maxValue)
                        .apply()

            // Attached only after the thumbs are set, so the reset above goes through no field's
            // listener. The final value listener is replaced too, so a drag writes only to this
            // row's field pair.
            view.findViewById<CrystalRangeSeekbar>(R.id.range_slider).setOnRangeSeekbarChangeListener(rangeSeekBarChangeListener)

            view.findViewById<CrystalRangeSeekbar>(R.id.range_slider).setOnRangeSeekbarFinalValueListener(rangeSeekBarFinalValueListener)

        }

        /**
         * Shows the row title and, for position and tags rows, the titles of the selected ids;
         * values are chosen elsewhere through the row tap.
         */
        private fun configureMultistringValueType(filterValue: FilterValue) {
            view.findViewById<TextView>(R.id.name_value_ms).text = filterValue.name_value
            // Emptied first, so with no selection the layout's hint shows again.
            view.findViewById<TextView>(R.id.clickable_text).text = ""
            when (filterValue.fieldType) {
                FieldType.position -> {
                    if (!adapter.recruitsFilter.positions.isNullOrEmpty()) {
                        // The labels are the titles of the positions whose id is selected, in the
                        // order of adapter.positions, joined with ", ". For example, selected ids
                        // [3, 1] with positions 1 "QB" and 3 "WR" give "QB, WR"; no match gives "".
                        view.findViewById<TextView>(R.id.clickable_text).text = adapter.positions.filter {adapter.recruitsFilter.positions?.contains(it.id) == true}.map { it.title }.joinToString(", ")
                        view.findViewById<TextView>(R.id.clickable_text).setTextColor(Color.BLACK)
                    }
                }
                FieldType.tags -> {
                    // Works like the positions branch: tag titles in the order of adapter.tags,
                    // for ids found in recruitsFilter.tags.
                    if (!adapter.recruitsFilter.tags.isNullOrEmpty()) {
                        view.findViewById<TextView>(R.id.clickable_text).text = adapter.tags.filter {adapter.recruitsFilter.tags?.contains(it.id) == true}.map { it.title }.joinToString(", ")
                        view.findViewById<TextView>(R.id.clickable_text).setTextColor(Color.BLACK)
                    }
                }
                else -> {}
            }
        }

        /**
         * needDefaultHint is false for date and integer rows. Every text row gets the Done and
         * focus handling, but only filter_name, location and graduationYear rows get text and a
         * watcher.
         */
        private fun configureTextValueType(needDefaultHint: Boolean = true) {

            view.findViewById<TextView>(R.id.name_value_tf).text = filterValue.name_value
            if (needDefaultHint) {
                // name_value must be non-null here; for example, "Location" gives the hint "Filter
                // by location".
                view.findViewById<TextInputEditText>(R.id.edit_text_tf).hint = "Filter by ${filterValue.name_value!!.lowercase(Locale.ENGLISH)}"
            }
            // Done drops focus, and the focus listener below then hides the keyboard. Returning
            // false also leaves the action to the view's default handling.
            view.findViewById<TextInputEditText>(R.id.edit_text_tf).setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) v.clearFocus()
                return@setOnEditorActionListener false
            }
            view.findViewById<TextInputEditText>(R.id.edit_text_tf).setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) v.hideKeyboard()
            }
            // A reused holder still carries the watcher of the row it showed before; it is replaced
            // first, so setting this row's text below writes into no other field.
            view.findViewById<TextInputEditText>(R.id.edit_text_tf).onChange {}

            when (filterValue.fieldType) {
                FieldType.filter_name -> {
                    // The text is set before the watcher below is attached, so loading the saved
                    // name is not written back into the filter.
                    view.findViewById<TextInputEditText>(R.id.edit_text_tf).setText(adapter.recruitsFilter.name)
                    view.findViewById<TextInputEditText>(R.id.edit_text_tf).onChange {
                        // An emptied field stores null rather than "", so it reads back like a
                        // field that was never filled.
                        adapter.recruitsFilter.name = it.takeIf { it.isEmpty() == false }
                    }
                }
                FieldType.location -> {
                    view.findViewById<TextInputEditText>(R.id.edit_text_tf).setText(adapter.recruitsFilter.location)
                    view.findViewById<TextInputEditText>(R.id.edit_text_tf).onChange {
                        adapter.recruitsFilter.location = it.takeIf { it.isEmpty() == false }
                    }
                }
                FieldType.graduationYear -> {
                    val year = adapter.recruitsFilter.graduationYear

                    // Number-only keyboard for the year, set on each bind of this field.
                    view.findViewById<TextInputEditText>(R.id.edit_text_tf).inputType = InputType.TYPE_CLASS_NUMBER
                    // A null year shows as an empty field.
                    view.findViewById<TextInputEditText>(R.id.edit_text_tf).setText(year?.toString() ?: "")
                    // "2024" stores 2024. An empty field, or text that toIntOrNull cannot parse,
                    // stores null.
                    view.findViewById<TextInputEditText>(R.id.edit_text_tf).onChange { year ->
                        adapter.recruitsFilter.graduationYear = year.takeIf { it.isEmpty() == false }?.toIntOrNull()
                    }
                }
                else -> {}
            }
        }

        /**
         * The tap listeners capture fieldType, so each date end reports its field, and the Boolean
         * reports whether it is the start (true) or the end (false).
         */
        private fun configureTwoDate(fieldType: FieldType) {
            view.findViewById<TextView>(R.id.name_value_ms).text = filterValue.name_value
            view.findViewById<RelativeLayout>(R.id.date_from_layout).setOnClickListener {
                adapter.onFieldAction(FilteredAction.DateTappedAction(fieldType, true))
            }
            view.findViewById<RelativeLayout>(R.id.date_to_layout).setOnClickListener {
                adapter.onFieldAction(FilteredAction.DateTappedAction(fieldType, false))
            }
            // Only lastContact fills in dates; for other fields, taps are still reported but no
            // text or icons are set.
            when (filterValue.fieldType) {
                FieldType.lastContact -> {
                    // A null result from TimeUtil.formatDate selects the placeholder and calendar
                    // icon below, instead of the date and clear icon.
                    val dateFrom = TimeUtil.formatDate(adapter.recruitsFilter.lastContactMin)
                    val dateTo = TimeUtil.formatDate(adapter.recruitsFilter.lastContactMax)

                    view.findViewById<TextView>(R.id.date_from_tv).text = dateFrom
                    view.findViewById<TextView>(R.id.date_to_tv).text = dateTo
                    // Clearing an end nulls it in the filter and rebinds all rows, which redraws
                    // this one with its placeholder.
                    view.findViewById<ImageView>(R.id.date_from_clear).setOnClickListener {
                        adapter.recruitsFilter.lastContactMin = null
                        adapter.notifyDataSetChanged()
                    }
                    view.findViewById<ImageView>(R.id.date_to_clear).setOnClickListener {
                        adapter.recruitsFilter.lastContactMax = null
                        adapter.notifyDataSetChanged()
                    }

                    // Only one of the clear and calendar icons is visible at a time, so each
                    // branch sets both visibilities.
                    if (dateFrom != null) {
                        view.findViewById<ImageView>(R.id.date_from_clear).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.date_from_calendar).visibility = View.GONE
                    } else {
                        // The placeholder text replaces the null date and comes from the
                        // application context.
                        view.findViewById<TextView>(R.id.date_from_tv).text = AriApplication.context.getString(R.string.Calendar_Details_StartDate)
                        view.findViewById<ImageView>(R.id.date_from_clear).visibility = View.GONE
                        view.findViewById<ImageView>(R.id.date_from_calendar).visibility = View.VISIBLE
                    }

                    if (dateTo != null) {
                        view.findViewById<ImageView>(R.id.date_to_clear).visibility = View.VISIBLE
                        view.findViewById<ImageView>(R.id.date_to_calendar).visibility = View.GONE
                    } else {
                        view.findViewById<TextView>(R.id.date_to_tv).text = AriApplication.context.getString(R.string.Calendar_Details_EndDate)
                        view.findViewById<ImageView>(R.id.date_to_clear).visibility = View.GONE
                        view.findViewById<ImageView>(R.id.date_to_calendar).visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        }
    }
}
