/*
 * Builds, in code, the featured headline block of an overview screen: a cropped cover image under
 * three overlay views, and an info block with titles, info text, descriptors, genres and a row of
 * favorite, play and info actions. createView creates every view and then calls
 * applyLayoutForScreen, which uses isTablet to choose a single-column or a two-column placement
 * for the info block and its gradients. descriptorsEnabled is fixed at construction. It decides
 * where the genres row sits in the tree, and bindInfo passes it to bindHeaderInfo. bindInfo reads
 * lateinit views, so it must run after createView.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.headline

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

import cz.alrenex.ankoconstraintlayout.ViewIdGenerator
import cz.alrenex.ankoconstraintlayout._ConstraintLayout
import cz.alrenex.ankoconstraintlayout.constraintLayout

import io.github.ackeecz.extensions.android.drawable
import io.github.ackeecz.extensions.android.screenHeight
import io.github.ackeecz.extensions.android.screenWidth
import io.github.ackeecz.extensions.android.setCompoundDrawable
import io.github.ackeecz.extensions.android.statusBarHeight
import io.github.ackeecz.extensions.anko.layout.ViewLayout

import net.zenvatra.novaplus.base.screens.content.ContentInfoStyle
import net.zenvatra.novaplus.base.screens.content.bindHeaderInfo
import net.zenvatra.novaplus.base.utils.applyBoldTextStyle
import net.zenvatra.novaplus.base.utils.applySecondaryTextStyle
import net.zenvatra.novaplus.base.utils.baseTextStyle
import net.zenvatra.novaplus.base.utils.flexboxLayout
import net.zenvatra.novaplus.base.utils.imageView
import net.zenvatra.novaplus.base.utils.primaryButton
import net.zenvatra.novaplus.base.utils.textViewCompat
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.utils.isTablet

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.view

class HeadlineLayout(
    private val descriptorsEnabled: Boolean,
    context: Context
) : ViewLayout(context) {

    /**
     * All lateinit views are assigned inside createView, so reading them earlier throws
     * UninitializedPropertyAccessException; the public ones are exposed for code outside the
     * class.
     */
    lateinit var imgCover: ImageView
    private lateinit var twoColumnStartGradientOverlay: View
    private lateinit var topGradientOverlay: View
    private lateinit var bottomGradientOverlay: View
    lateinit var txtTitle: TextView
    private lateinit var layoutInfo: ConstraintLayout
    /**
     * Assigned in exactly one of two places in createInfoLayout, because their conditions on
     * descriptorsEnabled are opposite.
     */
    private lateinit var layoutGenres: FlexboxLayout
    private lateinit var txtInfo: TextView
    private lateinit var txtSubtitle: TextView
    private lateinit var layoutDescriptors: LinearLayout
    lateinit var btnPlay: TextView
    lateinit var checkFavorite: CheckBox
    lateinit var btnInfo: ImageView

    override fun createView(ui: AnkoContext<Context>): View = ui.constraintLayout {
        id = R.id.Overview_Featured
        // Because the height wraps, the block is as tall as whichever needs more: the cover's
        // minimum height, or the info block plus its 144dp top and 24dp bottom margins.
        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

        imgCover = imageView {
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
        }.lparams(matchConstraint, matchConstraint) {
            // cover takes at least 70 % of the screen height
            matchConstraintMinHeight = (context.screenHeight() * 0.7).toInt()
        }

        twoColumnStartGradientOverlay = view {
            background = HeadlineGradients.twoColumnStartGradient(context)
        }.lparams(matchConstraint, matchConstraint)

        // Mixes a pixel status-bar height with dip values; for example, a 63 px status bar at
        // density 2.625 gives 63 + 315 + 63 = 441 px.
        val topGradientHeight = context.statusBarHeight() + dip(120) + dip(24)
        topGradientOverlay = view {
            background = drawable(R.drawable.overview_gradient_top)
        }.lparams(matchConstraint, topGradientHeight)

        // Has no background yet; applySingleColumnLayout or applyTwoColumnLayout sets one.
        bottomGradientOverlay = view().lparams(matchConstraint, matchConstraint)

        // Only its size is set here; its position is set later by the column layout that
        // applyLayoutForScreen chooses.
        layoutInfo = createInfoLayout().lparams(matchConstraint, wrapContent)

        // Children draw in the order they were added, so the overlays cover the image and
        // layoutInfo, added last, draws above them all.
        constraints {
            imgCover.connect(ALL of parentId)
            twoColumnStartGradientOverlay.connect(ALL of imgCover)
            topGradientOverlay.connect(
                HORIZONTAL of imgCover,
                TOPS of imgCover
            )
            bottomGradientOverlay.connect(ALL of imgCover)
        }

        // Must come after createInfoLayout, because both layouts connect layoutInfo.
        applyLayoutForScreen()
    }

    private fun _LinearLayout.createGenresLayout(): FlexboxLayout = flexboxLayout {
        // NOWRAP keeps every genre on one line, and SHOW_DIVIDER_MIDDLE draws the divider only
        // between items, never at the ends.
        flexWrap = FlexWrap.NOWRAP
        alignItems = AlignItems.CENTER
        setDividerDrawable(drawable(R.drawable.divider_tags))
        setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
    }

    fun bindInfo(headlineInfoStyle: ContentInfoStyle) {
        bindHeaderInfo(descriptorsEnabled, headlineInfoStyle, layoutDescriptors, layoutGenres, txtSubtitle, txtInfo)
    }

    private fun _ConstraintLayout.createInfoLayout(): ConstraintLayout = constraintLayout {
        val layoutTitles = verticalLayout {
            gravity = Gravity.CENTER_HORIZONTAL

            txtTitle = textViewCompat {
                id = R.id.Overview_FeaturedTitle
                baseTextStyle()
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }.lparams(matchParent, dip(50)) {
                bottomMargin = dip(18)
            }

            txtSubtitle = textView {
                applyBoldTextStyle()
                textSize = 14f
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(wrapContent, wrapContent) {
                bottomMargin = dip(8)
            }

            linearLayout {
                gravity = Gravity.CENTER
                // Aligns the info text, descriptors and, if present, the genres on their text
                // baselines.
                isBaselineAligned = true

                txtInfo = textView {
                    applySecondaryTextStyle()
                }
                layoutDescriptors = linearLayout()
                // without descriptors the genres share the row with the info text
                if (!descriptorsEnabled) {
                    layoutGenres = createGenresLayout()
                }
            }.lparams(matchParent, wrapContent)

            if (descriptorsEnabled) {
                // With descriptors, the genres get their own row, 12dp below the info row.
                layoutGenres = createGenresLayout().lparams(wrapContent, wrapContent) {
                    topMargin = dip(12)
                }
            }
        }.lparams(matchConstraint, wrapContent)

        checkFavorite = checkBox {
            val favoriteDrawable = StateListDrawable()
            // A StateListDrawable uses the first state that matches; the empty state set matches
            // everything, so it must be added after the checked state or the checked icon would
            // never show.
            favoriteDrawable.addState(
                intArrayOf(android.R.attr.state_checked),
                drawable(R.drawable.ic_favorite_small_checked)
            )
            favoriteDrawable.addState(intArrayOf(), drawable(R.drawable.ic_favorite_small))
            setCompoundDrawable(favoriteDrawable)
            // Removing the background and the button drawable leaves the compound drawable as the
            // only visible icon.
            background = null
            setButtonDrawable(null)
            padding = dip(8)
            alpha = 0.8f
        }

        btnPlay = primaryButton {
            textSize = 16f
            horizontalPadding = dip(18)
            verticalPadding = dip(8)
            compoundDrawablePadding = dip(10)
        }.lparams(wrapContent, wrapContent) {
            // Lets a wrapContent button respect its start and end constraints, so a long label
            // shrinks the button instead of running over the side icons.
            constrainedWidth = true
        }

        btnInfo = imageView(R.drawable.ic_info_small) {
            padding = dip(8)
            alpha = 0.8f
        }

        constraints {
            layoutTitles.connect(
                TOPS of parentId,
                HORIZONTAL of parentId
            )
            // Play sits 24dp below the titles; favorite and info are centred vertically on it.
            btnPlay.connect(TOP to BOTTOM of layoutTitles with dip(24))
            checkFavorite.connect(
                STARTS of parentId,
                VERTICAL of btnPlay
            )
            btnInfo.connect(
                VERTICAL of btnPlay,
                ENDS of parentId
            )

            // screenWidth is in pixels and dip(720) converts to pixels, so the threshold is 720dp
            // at any density.
            if (context.screenWidth() >= dip(720)) {
                // wide screens chain the actions with larger gaps
                val chainIds = ArrayList<Int>(3)
                for (chainView in arrayOf<View>(checkFavorite, btnPlay, btnInfo)) {
                    chainIds.add(chainView.id)
                }
                // PACKED centres the three views as one group; the connect that follows replaces
                // play's chain margins with 40dp on each side.
                createHorizontalChain(chainIds.toIntArray(), START of parentId, END of parentId, PACKED, null)
                btnPlay.connect(
                    START to END of checkFavorite with dip(40),
                    END to START of btnInfo with dip(40)
                )
            } else {
                // Without a chain, favorite and info stay at the parent's edges, and play is
                // centred between them with at least 8dp of space on each side.
                btnPlay.connect(
                    START to END of checkFavorite with dip(8),
                    END to START of btnInfo with dip(8)
                )
            }
        }
    }

    private fun _ConstraintLayout.applyLayoutForScreen() {
        if (context.isTablet()) {
            applyTwoColumnLayout()
        } else {
            applySingleColumnLayout()
        }
    }

    /**
     * Phone layout: the info block spans the full width, with 32dp on each side.
     */
    private fun _ConstraintLayout.applySingleColumnLayout() {
        twoColumnStartGradientOverlay.isVisible = false
        bottomGradientOverlay.background = HeadlineGradients.singleColumnBottomGradient(context)

        constraints {
            // A bias of 1 pushes the info block to the bottom of the space between its 144dp top
            // and 24dp bottom margins; for example, with 300 px spare, all 300 px go above it.
            setVerticalBias(
                layoutInfo.connect(
                    HORIZONTAL of parentId with dip(32),
                    TOPS of parentId with dip(144),
                    BOTTOMS of parentId with dip(24)
                ).id,
                1f
            )
        }
    }

    /**
     * Tablet layout: the info block fills the start half, and the start gradient stays visible
     * behind it.
     */
    private fun _ConstraintLayout.applyTwoColumnLayout() {
        twoColumnStartGradientOverlay.isVisible = true
        bottomGradientOverlay.background = HeadlineGradients.twoColumnBottomGradient(context)

        // vertical guideline in the middle, where the two columns meet
        val middleGuidelineId = ViewIdGenerator.generateId()
        // A Guideline needs a real id to be a constraint target, so one is generated before it is
        // added.
        val middleGuideline = ankoView(::Guideline, 0) {
            id = middleGuidelineId
        }.lparams(wrapContent, wrapContent) {
            orientation = ConstraintLayout.LayoutParams.VERTICAL
            guidePercent = 0.5f
        }

        constraints {
            // A bias of 0.75 splits the spare height 3:1, so 300 px spare puts 225 px above the
            // block and 75 px below it; its end stops 32dp before the middle guideline.
            setVerticalBias(
                layoutInfo.connect(
                    STARTS of parentId with dip(32),
                    TOPS of parentId with dip(144),
                    END to START of middleGuideline with dip(32),
                    BOTTOMS of parentId with dip(24)
                ).id,
                0.75f
            )
        }
    }
}
