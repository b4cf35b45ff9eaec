/*
 * Turns each moment of a MomentResponse2 into one string: fetchTags builds a BrushingMoment2 per
 * moment, and fetchLabels builds an ElviVikMoment per moment, each rendered with toString. Values
 * arrive as lists of type/value pairs. Each apply helper copies the pairs whose type it knows onto
 * a field and ignores the rest. For brushing moments the walk goes down through nested measurement
 * groups: level-2 children supply session fields, level-3 groups are routed by their GroupType,
 * and level-4 groups become SubSegment entries. The helpers keep no state of their own; the moment
 * object passed down is the only thing they share.
 */
package com.philips.ohc.multiplatform.backendcommunication

import account.network.TagService
import app.oblania.ElviVikMoment
import app.oblania.BrushingMoment2
import app.oblania.SessionSummary
import app.oblania.SubSegment
import responsemodels.MomentDataResponse
import responsemodels.MomentResponse2
import responsemodels.MomentValue

class BrushingSessionMapper : TagService {

    /**
     * Returns null, not an empty list, when moments is null or empty. Otherwise the result has one
     * entry per moment, in input order. A moment with no details, measurements or groups still
     * yields an entry, built from a BrushingMoment2 whose fields are all left at their defaults.
     */
    override suspend fun fetchTags(data: MomentResponse2): List<String>? {
        val momentList = data.moments?.takeIf { it.isNotEmpty() } ?: return null

        val dataList = ArrayList<String>()

        momentList.forEach { moments ->
            // ─── BrushingMoment2: level-1 nodes (Details, Measurements, MeasurementGroups) ───
            val brushingMoment2 = BrushingMoment2().apply {
                // Level 1 Details  →  HandleMode, BHId, HandleIntensity, HandleSessionID
                moments.details?.takeIf { it.isNotEmpty() }?.let { applyHandleFields(it, this) }

                // Level 1 Measurements  →  ElviVikWear, Duration
                moments.measurements?.takeIf { it.isNotEmpty() }?.let { applyWearAndDuration(it, this) }

                // Level 1 MeasurementGroups  →  session Details, nested groups dispatched by GroupType
                moments.measurementGroups?.takeIf { it.isNotEmpty() }?.let { applyChildNodes(it, this) }
            }
            // Only the string form is kept, so its layout depends entirely on BrushingMoment2's
            // toString.
            dataList.add(brushingMoment2.toString())
        }
        return dataList
    }

    /**
     * Follows the same null rule and one-entry-per-moment shape as fetchTags, but reads only each
     * moment's level-1 details; measurements and groups are never looked at.
     */
    override suspend fun fetchLabels(data: MomentResponse2): List<String>? {
        val momentList = data.moments?.takeIf { it.isNotEmpty() } ?: return null

        val dataList = ArrayList<String>()

        momentList.forEach { moments ->
            val elviVikMoment = ElviVikMoment().apply {
                moments.details?.takeIf { it.isNotEmpty() }?.let { applyElviVikFields(it, this) }

            }

            dataList.add(elviVikMoment.toString())
        }
        return dataList
    }

    // ─── Fill ElviVikMoment from level-1 Details ───────────────────────────
    private fun applyElviVikFields(details: ArrayList<MomentValue<String>>, elviVikMoment: ElviVikMoment) {
        // Items are applied in order, so when a type repeats the last one wins. A null value
        // overwrites the field for every type except RemainingBrushingFromHandle, where
        // return@forEach only skips that item and moves on, keeping any earlier value.
        details.forEach { item ->
            when (item.type) {
                "RingId"                     -> elviVikMoment.ringId                      = item.value
                "LifetimeUsage"              -> elviVikMoment.lifetimeUsage               = item.value
                "Type"                       -> elviVikMoment.type                        = item.value
                "SerialNumber"               -> elviVikMoment.serialNumber                = item.value
                "LifeTimeLimit"              -> elviVikMoment.lifeTimeLimit               = item.value
                "RemainingBrushingFromHandle"-> elviVikMoment.remainingBrushingFromHandle = item.value ?: return@forEach
            }
        }
    }


    // ─── Fill BrushingMoment2 Level-1 Details ────────────────────────────────
    private fun applyHandleFields(details: ArrayList<MomentValue<String>>, brushingMoment: BrushingMoment2) {
        // Unknown types are skipped. For a repeated type the last value wins, and a null value
        // clears the field.
        details.forEach { item ->
            when (item.type) {
                "HandleMode"      -> brushingMoment.handleMode      = item.value
                "BHId"            -> brushingMoment.bHId            = item.value
                "HandleIntensity" -> brushingMoment.handleIntensity = item.value
                "HandleSessionID" -> brushingMoment.handleSessionID = item.value
            }
        }
    }

    // ─── Fill BrushingMoment2 Level-1 Measurements ───────────────────────────
    private fun applyWearAndDuration(measurements: ArrayList<MomentValue<Float>>, brushingMoment: BrushingMoment2) {
        measurements.forEach { item ->
            when (item.type) {
                "ElviVikWear" -> brushingMoment.elviVikWear = item.value
                "Duration"      -> brushingMoment.duration      = item.value
            }
        }
    }

    // ─── Fill BrushingMoment2 from Level-1 MeasurementGroups ─────────────────
    private fun applyChildNodes(childNodes: ArrayList<MomentDataResponse>, brushingMoment: BrushingMoment2) {
        // Every child writes into the same BrushingMoment2, so with several children each session
        // field ends up holding the value from the last child that carries that type.
        childNodes.forEach { child ->

            // ── Level 2 child Details: SessionID, StartTimestamp, EndTimestamp,
            //                           PressureCount, ScrubbingCount ──────────
            child.details?.takeIf { it.isNotEmpty() }?.let { applySessionFields(it, brushingMoment) }

            // ── Level 3 MeasurementGroups ─────────────────────────────────────
            // Each grandchild has its own Details (GroupType) + Measurements
            // We dispatch based on grandChild.details[0].value ("GroupType"):
            //   "SessionScores"  → grandChild.measurementGroups → each = one SubSegment
            //   "SessionSummary" → grandChild.measurements      → 6 summary values
            child.measurementGroups?.takeIf { it.isNotEmpty() }?.let { applyGroups(it, brushingMoment) }
        }
    }

    // ─── Fill BrushingMoment2 Level-2 child Details (SessionFields) ──────────
    private fun applySessionFields(details: ArrayList<MomentValue<String>>, brushingMoment: BrushingMoment2) {
        details.forEach { item ->
            when (item.type) {
                "SessionID"      -> brushingMoment.sessionID      = item.value
                "StartTimestamp" -> brushingMoment.startTimestamp = item.value
                "EndTimestamp"   -> brushingMoment.endTimestamp   = item.value
                "PressureCount"  -> brushingMoment.pressureCount  = item.value
                "ScrubbingCount" -> brushingMoment.scrubbingCount = item.value
            }
        }
    }

    // ─── Dispatch Level-3 MeasurementGroups using GroupType from Details ──────
    // Raw JSON structure:
    //   Level 2 node .measurementGroups[]
    //     → Level 3 node .details[0].type == "GroupType"
    //         value == "SessionScores"  → .measurementGroups[] → SubSegments
    //         value == "SessionSummary" → .measurements        → SessionSummary (6 values)
    private fun applyGroups(groups: ArrayList<MomentDataResponse>, brushingMoment: BrushingMoment2) {
        // Only the first detail is checked. A group is skipped unless details[0] has type
        // GroupType and a non-null value, even if a GroupType pair appears later in the list; for
        // example, details [{Name, x}, {GroupType, SessionScores}] yields no subsegments.
        groups.forEach { group ->
            val groupType = group.details?.takeIf { it.isNotEmpty() }?.get(0)?.takeIf { it.type == "GroupType" }?.value ?: return@forEach

            // Group types other than the two below match no branch and are ignored, as is a type
            // that differs only in letter case.
            when (groupType) {
                "SessionScores"  -> {
                    // Each innerGroup = one subsegment
                    // innerGroup.details    → [{SubSegment, <name>}]
                    // innerGroup.measurements → [PressureScore, ScrubbingScore, LocationScore]
                    group.measurementGroups?.takeIf { it.isNotEmpty() }?.let { buildSubSegments(it, brushingMoment) }
                }

                "SessionSummary" -> {
                    // group.measurements → [LOWER_PRESSURE, LOWER_SCRUBBING, LOWER_COVERAGE,
                    //                        UPPER_SCRUBBING, UPPER_PRESSURE, UPPER_COVERAGE]
                    group.measurements?.takeIf { it.isNotEmpty() }?.let { applySessionSummary(it, brushingMoment) }
                }
            }
        }
    }

    // ─── Build SubSegment list from Level-3 measurementGroups ────────────────
    private fun buildSubSegments(innerGroups: ArrayList<MomentDataResponse>, brushingMoment: BrushingMoment2) {
        // A fresh list is built on each call and assigned at the end, replacing the earlier
        // subsegments rather than adding to them. If several SessionScores groups appear, only the
        // last group's segments remain.
        val subsegments = ArrayList<SubSegment>()

        innerGroups.forEach { innerGroup ->
            val subSegment = SubSegment()

            // Level 4 Details → {SubSegment, <name>}
            innerGroup.details?.takeIf { it.isNotEmpty() }?.forEach { detail ->
                if (detail.type == "SubSegment") {
                    // Scores are applied once per SubSegment detail. With two such details the
                    // name becomes the second value, and the same measurements are simply written
                    // a second time.
                    subSegment.subSegment = detail.value

                    // Level 4 Measurements → {PressureScore, ScrubbingScore, LocationScore},
                    // applied only for a SubSegment detail
                    innerGroup.measurements?.takeIf { it.isNotEmpty() }?.let { applyScoreFields(it, subSegment) }
                }
            }

            // Added even when no SubSegment detail was found, leaving an entry with no name and no
            // scores, so the list length always equals the number of inner groups.
            subsegments.add(subSegment)
        }

        brushingMoment.subsegments = subsegments
    }

    // ─── Fill SubSegment scores from Level-4 Measurements ────────────────────
    private fun applyScoreFields(measurements: ArrayList<MomentValue<Float>>, subSegment: SubSegment) {
        measurements.forEach { item ->
            when (item.type) {
                "PressureScore"  -> subSegment.pressureScore  = item.value
                "ScrubbingScore" -> subSegment.scrubbingScore = item.value
                "LocationScore"  -> subSegment.locationScore  = item.value
            }
        }
    }

    // ─── Fill SessionSummary from group-level Measurements ───────────────────
    // Values: LOWER_PRESSURE, LOWER_SCRUBBING, LOWER_COVERAGE,
    //         UPPER_SCRUBBING, UPPER_PRESSURE, UPPER_COVERAGE
    private fun applySessionSummary(measurements: ArrayList<MomentValue<Float>>, brushingMoment: BrushingMoment2) {
        // The summary is rebuilt on each call, so a later SessionSummary group replaces an earlier
        // one entirely. Types missing from the list stay at SessionSummary's defaults, and
        // matching is case-sensitive, so lower_pressure is ignored.
        val sessionSummary = SessionSummary()
        measurements.forEach { item ->
            when (item.type) {
                "LOWER_PRESSURE"  -> sessionSummary.lowerPressure = item.value
                "LOWER_SCRUBBING" -> sessionSummary.lowerScrubbing = item.value
                "LOWER_COVERAGE"  -> sessionSummary.lowerCoverage = item.value
                "UPPER_PRESSURE"  -> sessionSummary.upperPressure = item.value
                "UPPER_SCRUBBING" -> sessionSummary.upperScrubbing = item.value
                "UPPER_COVERAGE"  -> sessionSummary.upperCoverage = item.value
            }
        }
        brushingMoment.sessionSummary = sessionSummary
    }
}
