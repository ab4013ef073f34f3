/*
 * Plans a one-dimensional motion profile in plan() and then turns elapsed time into a position,
 * offset from baseValue, in getInterpolation. plan must run first, because it fills the phase
 * times, speeds and distances that both evaluators read. The phase field records how many phases
 * the plan holds, so the evaluators know where the profile stops. getInterpolation stores its
 * input so that getVelocity reports the speed at that same moment, and reversed flips the sign of
 * both the offset and the speed.
 */
package unnamed;

public final class MotionProfileInterpolator extends androidx.constraintlayout.motion.widget.MotionInterpolator {
    /**
     * 1 is a single slowdown to rest; 2 is a first phase and then a slowdown; 3 is a speed-up to
     * speedLimit, a cruise and then a slowdown.
     */
    public int phase;
    
    public float startSpeed;
    public float peakSpeed;
    public float endSpeed;
    
    /**
     * Distance covered by the end of phase one, where phase two starts.
     */
    public float distanceBase;
    public float phaseOneTime;
    public float phaseTwoTime;
    public float phaseThreeTime;
    /**
     * Position reached at the end of phase two, and the starting point of phase three.
     */
    public float cruiseDistance;
    public float totalDistance;
    
    public float baseValue;
    public boolean reversed = false;
	public float lastInput;
	
	// Speed at time x along the planned profile.
	public final float velocityAt(float x){
		if(x <= phaseOneTime)
			return (peakSpeed - startSpeed) * x / phaseOneTime + startSpeed;
		else if(phase == 1)
			return 0f;
		else 
			x -= phaseOneTime;
		
		if(x < phaseTwoTime)
			return (endSpeed - peakSpeed) * x / phaseTwoTime + peakSpeed;
		else if(phase == 2)
			return cruiseDistance;
		else 
			x -= phaseTwoTime;
		
		if(x < phaseThreeTime)
			return endSpeed - x * endSpeed / phaseThreeTime;
		else
			return totalDistance;
	}
	
	@Override
	public final float getVelocity(){
		return reversed ? -velocityAt(lastInput) : velocityAt(lastInput);
	}
	
	// Plans up to three phases: change to the peak speed, then ramp down or cruise, then ramp down.
	public final void plan(float movementStartVelocity, float distance, float acceleration, float speedLimit, float duration){
        
		// Keeps the later divisions by the start speed away from zero.
		if(movementStartVelocity == 0f)
			movementStartVelocity = 0.0001f;
		
        startSpeed = movementStartVelocity;
        // Time and distance needed to brake to rest. With a speed of 4 and an acceleration of 2
        // that takes 2 time units and 4 distance units.
        float triangularRampTime = movementStartVelocity / acceleration;
        float triangularRampDistance = triangularRampTime * movementStartVelocity / 2;
        
		// Example: a start of -2 with acceleration 2 gives reverseDistance -1, so for distance 1.5
		// the peak is sqrt(2 * 2.5), about 2.24.
		if (movementStartVelocity < 0){
			float reverseDistance = -movementStartVelocity / acceleration * movementStartVelocity / 2f;
            float reversePeakSpeed = (float) Math.sqrt(acceleration * (distance - reverseDistance));
			
            if(reversePeakSpeed < speedLimit) {
				phase = 2;
                startSpeed = movementStartVelocity;
                peakSpeed = reversePeakSpeed;
                endSpeed = 0;
                phaseOneTime = (reversePeakSpeed - movementStartVelocity) / acceleration;
				phaseTwoTime = reversePeakSpeed / acceleration;
                distanceBase = phaseOneTime * (movementStartVelocity + reversePeakSpeed) / 2;
                cruiseDistance = distance;
                totalDistance = distance;
            } else {
				phase = 3;
                startSpeed = movementStartVelocity;
                peakSpeed = speedLimit;
                endSpeed = speedLimit;
                phaseOneTime = (speedLimit - movementStartVelocity) / acceleration;
                phaseThreeTime = speedLimit / acceleration;
                distanceBase = phaseOneTime * (movementStartVelocity + speedLimit) / 2;
                float rampDownDistance = phaseThreeTime * speedLimit / 2;
                cruiseDistance = distance - rampDownDistance;
                // The cruise time is the distance left after the ramp up and the ramp down,
                // divided by speedLimit.
                phaseTwoTime = (distance - distanceBase - rampDownDistance) / peakSpeed;
                totalDistance = distance;
            }
		} else if(triangularRampDistance >= distance){
			phase = 1;
			startSpeed = movementStartVelocity;
			peakSpeed = 0;
			distanceBase = distance;
			phaseOneTime = 2 * distance / movementStartVelocity;
        } else {
			// Cruise at the start speed, then brake. Speed 4, acceleration 2 and distance 10 give
			// 6 units of cruise taking 1.5, plus 2 of braking, for 3.5 in total.
			float cruiseDistance = distance - triangularRampDistance;
			float time = cruiseDistance / movementStartVelocity + triangularRampTime;
			
			// If that fits within the duration, phase one is a cruise at constant speed, because
			// peak equals start.
			if(time < duration){
				phase = 2;
				startSpeed = movementStartVelocity;
				peakSpeed = movementStartVelocity;
				endSpeed = 0;
				distanceBase = cruiseDistance;
				this.cruiseDistance = distance;
				phaseOneTime = cruiseDistance / movementStartVelocity;
				phaseTwoTime = triangularRampTime;
			} else {
				// Otherwise speed up to sqrt(a*d + v*v/2) and then brake. With a=2, d=10 and v=4
				// that peak is sqrt(28), about 5.29.
				float reversePeakSpeed = (float) Math.sqrt(acceleration * distance + movementStartVelocity * movementStartVelocity / 2);
				phaseOneTime = (reversePeakSpeed - movementStartVelocity) / acceleration;
				phaseTwoTime = reversePeakSpeed / acceleration;
				
				// A peak below the limit gives two phases; otherwise the speed is capped at
				// speedLimit and a cruise is added.
				if(reversePeakSpeed < speedLimit) {
					phase = 2;
					startSpeed = movementStartVelocity;
					peakSpeed = reversePeakSpeed;
					endSpeed = 0;
					distanceBase = phaseOneTime * (movementStartVelocity + reversePeakSpeed) / 2;
					this.cruiseDistance = distance;
				} else {
					phase = 3;
					startSpeed = movementStartVelocity;
					peakSpeed = speedLimit;
					endSpeed = speedLimit;
					phaseOneTime = (speedLimit - movementStartVelocity) / acceleration;
					phaseThreeTime = speedLimit / acceleration;
					distanceBase = phaseOneTime * (movementStartVelocity + speedLimit) / 2;
					float rampDownDistance = phaseThreeTime * speedLimit / 2;
					this.cruiseDistance = distance - rampDownDistance;
					phaseTwoTime = (distance - distanceBase - rampDownDistance) / peakSpeed;
					totalDistance = distance;
				}
			}
        }
    }
	
    @Override
	public final float getInterpolation(float x) {
        // Stored so that getVelocity evaluates the same moment.
        lastInput = x;
        float distance;
        // Distance under a speed that changes linearly: startSpeed*x + (peakSpeed -
        // startSpeed)*x*x/(2*phaseOneTime).
        if(x <= phaseOneTime)
			distance = (peakSpeed - startSpeed) * x * x / (phaseOneTime * 2) + startSpeed * x;
		else if(phase == 1){
			distance = distanceBase;
		} else {
			x -= phaseOneTime;
			
			if(x < phaseTwoTime){
                distance = (endSpeed - peakSpeed) * x * x / (phaseTwoTime * 2) + (peakSpeed * x + distanceBase);
            } else if(phase == 2){
                distance = cruiseDistance;
            } else { // decelerating
                x -= phaseTwoTime;

				if(x < phaseThreeTime)
					distance = cruiseDistance + endSpeed * x - endSpeed * x * x / (phaseThreeTime * 2);
				else
					distance = totalDistance;
			}
        }
		
		return reversed ? baseValue - distance : baseValue + distance;
    }
}
