// Stand-in for Baidu Map SDK's TransitRouteLine: a transit route; each step either rides a vehicle
// or walks (the SDK spells that type WAKLING).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    TransitRouteLine(RouteNode starting, RouteNode terminal, int distance, int duration, List<TransitStep> steps) {
        super(starting, terminal, distance, duration, steps);
    }

    public static class TransitStep {

        public enum TransitRouteStepType {
            BUSLINE, WAKLING
        }

        private final TransitRouteStepType stepType;
        private final VehicleInfo vehicleInfo;
        private final String instructions;

        TransitStep(TransitRouteStepType stepType, VehicleInfo vehicleInfo, String instructions) {
            this.stepType = stepType;
            this.vehicleInfo = vehicleInfo;
            this.instructions = instructions;
        }

        public TransitRouteStepType getStepType() {
            return stepType;
        }

        /** Null for a walking step. */
        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }

        public String getInstructions() {
            return instructions;
        }
    }
}
