/*
 * Holds the ordered chain of schema migration steps from version 300 to 370 as shared constants.
 * Each step's end version equals the next step's start, so a database at any version in that span
 * can be walked forward one step at a time. Steps up to 359 are DatabaseMigration objects and
 * later ones are AccountMigration objects. Each class gets a third constructor argument that
 * counts from 0 in chain order.
 */
package app.repository.schema;

import app.db.migration.AccountMigration;
import app.db.migration.DatabaseMigration;

public abstract class TrackingEvents {
    /**
     * The only step spanning more than one version: 300 goes straight to 330, so no step starts at
     * any version between them.
     */
    public static final DatabaseMigration RANGE_300_330 = new DatabaseMigration(300, 330, 0);
    /**
     * The third argument rises by one per step, from 0 for 300 to 330 up to 29 for 358 to 359.
     */
    public static final DatabaseMigration RANGE_330_331 = new DatabaseMigration(330, 331, 1);
    public static final DatabaseMigration RANGE_331_332 = new DatabaseMigration(331, 332, 2);
    public static final DatabaseMigration RANGE_332_333 = new DatabaseMigration(332, 333, 3);
    public static final DatabaseMigration RANGE_333_334 = new DatabaseMigration(333, 334, 4);
    public static final DatabaseMigration RANGE_334_335 = new DatabaseMigration(334, 335, 5);
    public static final DatabaseMigration RANGE_335_336 = new DatabaseMigration(335, 336, 6);
    public static final DatabaseMigration RANGE_336_337 = new DatabaseMigration(336, 337, 7);
    public static final DatabaseMigration RANGE_337_338 = new DatabaseMigration(337, 338, 8);
    public static final DatabaseMigration RANGE_338_339 = new DatabaseMigration(338, 339, 9);
    public static final DatabaseMigration RANGE_339_340 = new DatabaseMigration(339, 340, 10);
    public static final DatabaseMigration RANGE_340_341 = new DatabaseMigration(340, 341, 11);
    public static final DatabaseMigration RANGE_341_342 = new DatabaseMigration(341, 342, 12);
    public static final DatabaseMigration RANGE_342_343 = new DatabaseMigration(342, 343, 13);
    public static final DatabaseMigration RANGE_343_344 = new DatabaseMigration(343, 344, 14);
    public static final DatabaseMigration RANGE_344_345 = new DatabaseMigration(344, 345, 15);
    public static final DatabaseMigration RANGE_345_346 = new DatabaseMigration(345, 346, 16);
    public static final DatabaseMigration RANGE_346_347 = new DatabaseMigration(346, 347, 17);
    public static final DatabaseMigration RANGE_347_348 = new DatabaseMigration(347, 348, 18);
    public static final DatabaseMigration RANGE_348_349 = new DatabaseMigration(348, 349, 19);
    public static final DatabaseMigration RANGE_349_350 = new DatabaseMigration(349, 350, 20);
    public static final DatabaseMigration RANGE_350_351 = new DatabaseMigration(350, 351, 21);
    public static final DatabaseMigration RANGE_351_352 = new DatabaseMigration(351, 352, 22);
    public static final DatabaseMigration RANGE_352_353 = new DatabaseMigration(352, 353, 23);
    public static final DatabaseMigration RANGE_353_354 = new DatabaseMigration(353, 354, 24);
    public static final DatabaseMigration RANGE_354_355 = new DatabaseMigration(354, 355, 25);
    public static final DatabaseMigration RANGE_355_356 = new DatabaseMigration(355, 356, 26);
    public static final DatabaseMigration RANGE_356_357 = new DatabaseMigration(356, 357, 27);
    public static final DatabaseMigration RANGE_357_358 = new DatabaseMigration(357, 358, 28);
    /**
     * Last DatabaseMigration; its end version 359 is where the AccountMigration steps start.
     */
    public static final DatabaseMigration RANGE_358_359 = new DatabaseMigration(358, 359, 29);
    /**
     * The third argument starts over at 0 here, with the new class, and reaches 10 at the step
     * from 369 to 370.
     */
    public static final AccountMigration TYPE_359_360 = new AccountMigration(359, 360, 0);
    public static final AccountMigration TYPE_360_361 = new AccountMigration(360, 361, 1);
    public static final AccountMigration TYPE_361_362 = new AccountMigration(361, 362, 2);
    public static final AccountMigration TYPE_362_363 = new AccountMigration(362, 363, 3);
    public static final AccountMigration TYPE_363_364 = new AccountMigration(363, 364, 4);
    public static final AccountMigration TYPE_364_365 = new AccountMigration(364, 365, 5);
    public static final AccountMigration TYPE_365_366 = new AccountMigration(365, 366, 6);
    public static final AccountMigration TYPE_366_367 = new AccountMigration(366, 367, 7);
    public static final AccountMigration TYPE_367_368 = new AccountMigration(367, 368, 8);
    public static final AccountMigration TYPE_368_369 = new AccountMigration(368, 369, 9);
    /**
     * Last step in the chain; continuing the pattern, the next step would start at 370 with third
     * argument 11.
     */
    public static final AccountMigration TYPE_369_370 = new AccountMigration(369, 370, 10);
}
