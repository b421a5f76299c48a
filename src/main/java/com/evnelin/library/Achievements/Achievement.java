package com.evnelin.library.Achievements;

import com.evnelin.library.FileIO.DataEntry;

/** Achievements track a progression. When completed, it is marked as completed. */
public abstract class Achievement {

	/** The name of this achievement. */
	private String name;
	/** The description of achievement. */
	private String description;
	/** Whether the achievement is a secret. */
	private boolean secret;
	/** Whether this achievement is part of a sequence. */
	private boolean partOfSequence;
	
	/** Creates a new Achievement instance with the given name and description. */
	public Achievement(String visualName, String description) {
		// The secret field is never assigned, so isSecret returns false for every instance.
		name = visualName;
		this.description = description;
		partOfSequence = false;
	}
	
	/** Determines whether this achievement is a part of a sequence of achievements. */
	public boolean isPartOfSequence() {
		return partOfSequence;
	}
	
	/** Returns the name of this achievement. */
	public String getName() {
		return name;
	}
	
	/** Returns the description of this achievement. */
	public String getDescription() {
		return description;
	}
	
	/** Returns whether this achievement has been completed or not. */
	public abstract boolean isCompleted();
	
	/** Returns whether this achievement is a secret or not. */
	public boolean isSecret() {
		return secret;
	}
	
	/** Sets the state of the achievement as being part of a sequence of achievements. */
	public void setPartOfSequence(boolean part) {
		partOfSequence = part;
	}
	
	/** An Achievement that is boolean-valued. It can be either completed or not, it cannot be measured in progress. */
	public static class BinaryAchievement extends Achievement {
		
		private DataEntry<Boolean> save;
		private boolean isCompleted;
		
		/** Creates a new achievement.
		 * @param visualName The name of the achievement. 
		 * @param code The key under which the progress is saved.
		 * @param description The description of the achievement. */
		public BinaryAchievement(String visualName, String code, String description) {
			super(visualName, description);
			save = new DataEntry<Boolean>(code, false);
			// The saved state is read once. After that it changes only through markAsDone.
			isCompleted = save.getFromSavefile();
		}
		
		public boolean isCompleted() {
			return isCompleted;
		}
		
		/** Marks this achievement as reached. Returns whether this achievement was completed as a result of this action. (This method call has no effect when the achievement is already completed.) */
		public boolean markAsDone(boolean flush) {
			// The save is written only on the first completion, so repeated calls cost nothing and
			// always return false.
			if (!isCompleted) {
				isCompleted = true;
				save.set(isCompleted);
				save.putInSavefile(flush);
				return true;
			} else
				return false;
		}
		
	}
	
	/**
	 * In IncrementalAchievement, markResult adds to a running total. In TargetValueAchievement, it
	 * replaces a best result.
	 */
	public static interface ValueBasedAchievement {
		
		/** Determines whether there has been any data gathered yet. */
		public boolean hasRecordedData();

		/** Determines whether {@code value} would constitute an improvement over the current record. */
		public boolean isImprovement(float value);

		/** Attempts to record {@code value} as the new result for this achievement. 
		 * Returns whether this call has caused the completion of the achievement. */
		public boolean markResult(float value, boolean flush);

		/** Returns whether this achievement is considered achieved when the result value is below the target value. */
		public boolean lowerIsBetter();

		/** Returns the current recorded result for this achievement. */
		public float getCurrentOrDefault();

		/** Returns the threshold to be met for unlocking this achievement. */
		public float getTarget();
		
	}
	
	/** An Achievement that tracks an incrementally increasing value (e.g number of deaths) to reach a certain target count before completing. */
	public static class IncrementalAchievement extends Achievement implements ValueBasedAchievement {
		
		private DataEntry<Float> save;
		private float current, target;
		
		/** Creates a new achievement.
		 * @param code The key under which the progress is saved.
		 * @param visualName The name of the achievement. 
		 * @param description The description of the achievement. 
		 * @param target The target that has to be reached. */
		public IncrementalAchievement(String visualName, String code, String description, float target) {
			super(visualName, description);
			// Default 0 means no progress, which is what hasRecordedData tests for.
			save = new DataEntry<Float>(code, 0f);
			current = save.getFromSavefile();
			this.target = target;
		}

		@Override
		public boolean isCompleted() {
			return target <= current;
		}

		/** Adds a positive amount to the progression of this achievement. 
		 * Does nothing if {@code by} is not greater than 0. Returns whether this call has caused the completion of the achievement. */
		public boolean markResult(float by, boolean flush) {
			// Amounts of zero or less are ignored, so progress never goes down and a completion
			// cannot be undone.
			if (by > 0) {
				boolean wasCompleted = isCompleted();
				current += by;
				save.set(current);
				save.putInSavefile(flush);
				// True only on the call that crosses the target. Example: target 10, current 8, by
				// 3 gives 11 and true. A further call returns false.
				return !wasCompleted && isCompleted();
			} else
				return false;
		}
		
		/** Returns the percentage of this achievement's progress on a range of 0 to 1. */
		public float getPercentDone() {
			// Not clamped, so 15 of 10 gives 1.5. A target of 0 gives Infinity, or NaN when
			// current is also 0.
			return current / target;
		}
		
		/** Returns the percentage of this achievement's progress on a range of 0 to 100, floored to an integer. */
		public int getIntegerPercentDone() {
			// Example: current 7, target 9 gives 77.7, floored to 77. NaN becomes 0 and Infinity
			// becomes Integer.MAX_VALUE.
			return (int)Math.floor(100 * current / target);
		}

		@Override
		public float getCurrentOrDefault() {
			return current;
		}

		@Override
		public float getTarget() {
			return target;
		}

		@Override
		public boolean lowerIsBetter() {
			return false;
		}

		@Override
		public boolean hasRecordedData() {
			return getCurrentOrDefault() > 0;
		}

		@Override
		public boolean isImprovement(float value) {
			// Any above zero value is progress.
			return value > 0;
		}
		
	}

	/** A generic value achievement that is unlocked upon meeting the target value.
	 * Higher value are interpreted as being better, unless {@code lowerIsBetter} is {@code true}. */
	public static class TargetValueAchievement extends Achievement implements ValueBasedAchievement {

		private DataEntry<Float> save;
		private float best, target;
		private boolean lowerIsBetter;

		/** Creates a new TargetValue achievement with a target, where higher values are better.
		 * @param code The key under which the best result is saved.
		 * @param visualName The name of the achievement. 
		 * @param description The description of the achievement. 
		 * @param target The target that has to be reached. */
		public TargetValueAchievement(String visualName, String code, String description, float target) {
			this(visualName, code, description, target, false);
		}

		/** Creates a new TargetValue achievement with a target.
		 * @param code The key under which the best result is saved.
		 * @param visualName The name of the achievement. 
		 * @param description The description of the achievement. 
		 * @param target The target that has to be reached. 
		 * @param lowerIsBetter Whether having a lower value is better than having a greater value. */
		public TargetValueAchievement(String visualName, String code, String description, float target, boolean lowerIsBetter) {
			super(visualName, description);
			// -1 marks "no result yet". Any negative best reads as no data, so results are
			// expected to be non-negative.
			save = new DataEntry<Float>(code, -1f);
			this.best = save.getFromSavefile();
			this.lowerIsBetter = lowerIsBetter;
			this.target = target;
		}

		@Override
		public boolean hasRecordedData() {
			return best >= 0;
		}

		@Override
		public boolean isCompleted() {
			if (best < 0)
				return false;
			else if (lowerIsBetter)
				return target >= best;
			else
				return target <= best;
		}

		@Override
		public boolean isImprovement(float value) {
			// Ties count as improvements, so an equal result is saved again. With no result yet
			// (the -1 marker), any lowerIsBetter value is a new record.
			if (lowerIsBetter)
				return best < 0 || value <= best;
			else
				return best <= value;
		}

		@Override
		public boolean markResult(float value, boolean flush) {
			// The best < 0 check lets the first result through whatever its value.
			if (best < 0 || isImprovement(value)) {
				boolean wasCompleted = isCompleted();
				best = value;
				save.set(best);
				save.putInSavefile(flush);
				return !wasCompleted && isCompleted();
			} else 
				return false;
		}

		@Override
		public float getCurrentOrDefault() {
			// Higher-is-better falls back to 0. Lower-is-better has no neutral default and throws,
			// so check hasRecordedData first.
			if (best < 0) {
				if (lowerIsBetter)
					throw new RuntimeException(getName() + " has no recorded data!");
				else
					return 0f;
			} else 
				return best;
		}

		@Override
		public boolean lowerIsBetter() {
			return lowerIsBetter;
		}

		@Override
		public float getTarget() {
			return target;
		}

	}
	
}
