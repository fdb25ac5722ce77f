/*
 * Maps game terms to int row indices into a lexicon data table. The indices are grouped into
 * nested abstract classes by game area: settings, galaxy, star systems, intelligence, research,
 * diplomacy, spacecraft, monsters, combat and other. Nothing here reads the lexicon; callers hand
 * a constant to whatever resolves a row, so the numeric value decides the text and the field name
 * only documents it. One row often appears under several names, e.g. 0x368 (decimal 872) in
 * Shared, MinorRaces, Timer, Treaties and FleetCommand, so the groups are views by context, not
 * disjoint sets. Every field is a compile-time constant, which Java inlines into using classes, so
 * changing a value needs those classes recompiled.
 */
package ue.edit.res.stbof.files.dic.idx;

/**
 * Indizes für Lexikon Einträge<br>
 * Das Bedeutet, ein {@code int} kann die Zeile der LDB im Lexikon angeben, welche dann die Bedeutung<br>
 * eines Wortes, oder mehrerer angibt.
 * <p>
 * Mit der ID lassen sich unterschiedlich komplexe Wörter über die LexikonBDB eines Lexikons holen.
 */
public abstract class LexDataIdx {


	/**
	 * Rows used in more than one context. Each value here is repeated verbatim in at least one
	 * context group: OFF in RandomEvents, MANUAL and AUTOMATIC in TacticalCombat, and Medium in
	 * GalaxySize, BonusLevel and SpaceCraft.Range. Changing a value here therefore does not move
	 * those copies. The nested classes are abstract inner classes used only as namespaces; their
	 * fields are constant variables, so they are read by type name without any instance.
	 */
	public abstract class Shared {

		public static final int OFF = 0x370;
		public static final int Medium = 0x273;
		public static final int MANUAL = 0x26D;
		public static final int AUTOMATIC = 0x34;

		/**
		 * Invalid 0x229 matches SpaceCraft.CategoryDescriptions.Invalid but not
		 * SpaceCraft.FleetCommand.Invalid 0x294. Where a context group declares its own entry,
		 * that entry should be used instead of assuming the Shared one.
		 */
		public static final int None = 0x368;
		public static final int Unknown = 0x571;
		public static final int NotAvailable = 0x31E;
		public static final int Neutral = 0x329;
		public static final int Invalid = 0x229;
	}

	/**
	 * Options offered when setting up a game. Within StartCondition and Difficulty the row numbers
	 * do not rise with the option's rank; for example, EASY 0x100 lies far below SIMPLE 0x47E.
	 * Code that turns an option level into text therefore needs an explicit table per level, not a
	 * base row plus an offset.
	 */
	public abstract class GameSettings {

		public abstract class StartCondition {

			public static final int BEGINNING = 0x58;
			public static final int EARLY = 0xFC;
			public static final int DEVELOPED = 0xEA;
			public static final int EXPANDED = 0x138;
			public static final int ADVANCED = 0x4;
		}

		public abstract class PlayerRace {

			/**
			 * Same five values as Other.Races. Galaxy.Ownership and Other.Empires use different
			 * rows for the same races: Federation is 0x13F here, 0x140 in Ownership and 0x142 in
			 * Empires. Mixing these groups shows a different word.
			 */
			public static final int Cardassians = 0x7D;
			public static final int Federation = 0x13F;
			public static final int Ferengi = 0x143;
			public static final int Klingons = 0x233;
			public static final int Romulans = 0x425;
		}

		public abstract class MinorRaces {

			/**
			 * Equals Shared.None, so "no minor races" resolves to the same text as no timer or no
			 * treaty.
			 */
			public static final int None = 0x368;
			public static final int FEW = 0x166;
			public static final int SOME = 0x489;
			public static final int MANY = 0x26E;
		}

		public abstract class Difficulty {

			public static final int SIMPLE = 0x47E;
			public static final int EASY = 0x100;
			public static final int NORMAL = 0x369;
			public static final int HARD = 0x1B1;
			public static final int IMPOSSIBLE = 0x1E2;
		}

		public abstract class Timer {

			public static final int None = 0x368;
		}

		public abstract class RandomEvents {

			/**
			 * ON 0x372 sits two rows after OFF 0x370 and has no Shared counterpart; OFF is the
			 * Shared value.
			 */
			public static final int OFF = 0x370;
			public static final int ON = 0x372;
		}

		public abstract class TacticalCombat {

			public static final int MANUAL = 0x26D;
			public static final int AUTOMATIC = 0x34;
		}

		public abstract class VictoryCondition {

			/**
			 * Each of the three values is used only in this group.
			 */
			public static final int DOMINATION = 0xF8;
			public static final int TEAM_PLAY = 0x4E5;
			public static final int VENDETTA = 0x57F;
		}

		public abstract class GalaxyShape {

			/**
			 * GalaxyShape values are used only here, while GalaxySize reuses Shared.Medium and
			 * BonusLevel.Large.
			 */
			public static final int Irregular = 0x22B;
			public static final int Elliptical = 0x108;
			public static final int Ring = 0x420;
			public static final int Spiral = 0x494;
		}

		public abstract class GalaxySize {

			public static final int Large = 0x254;
			public static final int Medium = 0x273;
			public static final int Small = 0x486;
		}
	}

	public abstract class Galaxy {

		public abstract class StellarObjects {

			/**
			 * Sixteen star and object rows, neither contiguous nor sorted by declaration. Some
			 * neighbours share runs: BlackDwarf 0x5D and BlackHole 0x5E, or WhiteDwarf 0x5A5,
			 * WhiteStar 0x5A6 and Wormhole 0x5A7.
			 */
			public static final int ProtoStar = 0x3BC;
			public static final int BlueStar = 0x60;
			public static final int GreenStar = 0x1A4;
			public static final int YellowStar = 0x5AC;
			public static final int OrangeStar = 0x379;
			public static final int WhiteStar = 0x5A6;
			public static final int NeutronStar = 0x32A;
			public static final int RedGiant = 0x3DB;
			public static final int BlackHole = 0x5E;
			public static final int BlackDwarf = 0x5D;
			public static final int BrownDwarf = 0x6B;
			public static final int WhiteDwarf = 0x5A5;
			public static final int Nebula = 0x322;
			public static final int Wormhole = 0x5A7;
			public static final int RadioPulsar = 0x3C8;
			public static final int XRayPulsar = 0x5AA;
		}

		public abstract class Ownership {

			/**
			 * Owner labels use rows other than GameSettings.PlayerRace, e.g. Cardassian 0x7A
			 * against Cardassians 0x7D. Unknown reuses Shared.Unknown, so an unknown owner and an
			 * unknown relationship show the same text.
			 */
			public static final int Cardassian = 0x7A;
			public static final int Federation = 0x140;
			public static final int Ferengi = 0x144;
			public static final int Klingon = 0x230;
			public static final int Romulan = 0x422;
			public static final int MinorRace = 0x287;

			public static final int Unknown = 0x571;
		}
	}

	/**
	 * Inside LexDataIdx and its nested classes a bare System refers to this class, not
	 * java.lang.System. Code added here that needs the standard class must write java.lang.System
	 * in full. The same holds in any file that imports LexDataIdx.System by its simple name.
	 */
	public abstract class System {

		public abstract class HomeWorld {

			/**
			 * Home world rows differ from the race rows. Cardassia 0x79 sits two rows before
			 * GameSettings.PlayerRace.Cardassians 0x7D.
			 */
			public static final int Cardassia = 0x79;
			public static final int Sol = 0x488;
			public static final int Ferenginar = 0x165;
			public static final int QoNos = 0x3BE;
			public static final int Romulus = 0x444;
		}

		public abstract class PlanetTypes {

			/**
			 * Each planet type except GasGiant has a companion in Restrictions one row higher:
			 * Arctic 0x25 and ArcticPlanet 0x26, Barren 0x37 and BarrenPlanet 0x38, Asteroid 0x2F
			 * and AsteroidBeltDilithium 0x30. That is a property of the table, not something the
			 * code computes; both groups list their rows explicitly.
			 */
			public static final int Arctic = 0x25;
			public static final int Asteroid = 0x2F;
			public static final int Barren = 0x37;
			public static final int Desert = 0xE5;
			/**
			 * A second row under the Desert name, far from Desert 0xE5. Its VolcanicPlanet-like
			 * neighbourhood (0x581 against Volcanic 0x586) shows it belongs to a different run;
			 * only the suffix separates it from Desert.
			 */
			public static final int Desert_2 = 0x581;
			public static final int Jungle = 0x22E;
			public static final int Oceanic = 0x36E;
			public static final int Terran = 0x4EA;
			public static final int Volcanic = 0x586;
			public static final int GasGiant = 0x19A;
		}

		public abstract class BonusType {

			/**
			 * Welche Produktion wird bestärkt
			 */
			public static final int Energy = 0x117;
			/**
			 * Same row as Production.Food, and Energy above matches Production.Energy and
			 * Research.Field.Energy. A bonus label and a production label therefore resolve to
			 * identical text.
			 */
			public static final int Food = 0x16D;
		}

		public abstract class BonusLevel {

			/**
			 * Little is specific to this group. Medium is Shared.Medium, and Large equals
			 * GameSettings.GalaxySize.Large.
			 */
			public static final int Little = 0x25F;
			public static final int Medium = 0x273;
			public static final int Large = 0x254;
		}

		public abstract class Population {

			/**
			 * Uninhabitable 0x56B and Uninhabited 0x56C are adjacent but distinct rows. Swapping
			 * them silently changes the shown wording, and no check here would catch it.
			 */
			public static final int HUMANS = 0x1BD;
			/**
			 * Sektor ist nicht Nutzbar
			 */
			public static final int Uninhabitable = 0x56B;
			public static final int Uninhabited = 0x56C;
			public static final int People = 0x387;
		}

		public abstract class Production {

			public static final int Credits = 0xC1;
			public static final int Food = 0x16D;
			public static final int Industry = 0x210;
			public static final int Energy = 0x117;
			public static final int Intelligence = 0x224;
			public static final int Research = 0x3E4;
		}

		public abstract class Morale {

			/**
			 * Eight rows spanning 0x2F9 to 0x300 without gaps, but declared in rank order, not row
			 * order: Content 0x2FA lies below Loyal 0x2FE. Other.Happiness holds several of the
			 * same words (Fanatic, Content, Apathetic, Disgruntled, Defiant, Rebellious) under
			 * different rows, so the two groups are not interchangeable.
			 */
			public static final int Fanatic = 0x2FD;
			public static final int Loyal = 0x2FE;
			public static final int Pleased = 0x2FF;
			public static final int Content = 0x2FA;
			public static final int Apathetic = 0x2F9;
			public static final int Disgruntled = 0x2FC;
			public static final int Defiant = 0x2FB;
			public static final int Rebellious = 0x300;
		}

		/**
		 * Beschreibende Information für Duplizierbarkeit auf manchen Planeten/Systemen
		 */
		public abstract class Restrictions {

			/**
			 * Restriction labels for where a structure may exist. The planet entries sit one row
			 * above the matching System.PlanetTypes values, as noted there. EmptySystem, Dilithium
			 * and the system kinds have no counterpart elsewhere in this class.
			 */
			public static final int OnePerEmpire = 0x374;
			public static final int OnePerSystem = 0x375;
			public static final int AnySystem = 0x23;
			public static final int HomeSystem = 0x1B5;
			public static final int ConqueredHomeSystem = 0xB8;
			public static final int NativeMemberSystem = 0x321;
			public static final int NonNativeMemberSystem = 0x35F;
			/**
			 * AffiliatedSystem 0x6 is one row above Diplomacy.Relationship.Affiliated 0x5. They
			 * are separate rows, not the same text.
			 */
			public static final int AffiliatedSystem = 0x6;
			public static final int IndependentMinorSystem = 0x20F;
			public static final int RebelSystem = 0x3D1;
			public static final int SubjugatedSystem = 0x4A3;
			public static final int EmptySystem = 0x115;
			public static final int ArcticPlanet = 0x26;
			public static final int BarrenPlanet = 0x38;
			public static final int DesertPlanet = 0xE6;
			public static final int JunglePlanet = 0x22F;
			public static final int OceanicPlanet = 0x36F;
			public static final int TerranPlanet = 0x4EB;
			public static final int VolcanicPlanet = 0x587;
			public static final int Dilithium = 0xEF;
			public static final int AsteroidBeltDilithium = 0x30;
		}
	}

	public abstract class Intel {

		public abstract class FormalAgencies {

			/**
			 * The five formal agency names take rows 0x218 to 0x21C in sequence. The six short
			 * names in Agencies continue at 0x21D to 0x222. Agencies has one extra entry,
			 * Section31, so the two groups do not pair one to one by position.
			 */
			public static final int TheObsidianOrder = 0x218;
			public static final int TheFerengiEspionageAgency = 0x219;
			public static final int StarfleetIntelligence = 0x21A;
			public static final int TheKlingonSecurityForce = 0x21B;
			public static final int TheTalShiar = 0x21C;
		}

		public abstract class Agencies {

			public static final int ObsidianOrder = 0x21D;
			public static final int FerengiIntelligence = 0x21E;
			public static final int StarfleetIntelligence = 0x21F;
			public static final int Section31 = 0x220;
			public static final int KlingonInternalSecurity = 0x221;
			public static final int TalShiar = 0x222;
		}
	}

	public abstract class Research {

		public abstract class Field {

			/**
			 * The seven base fields take scattered rows. The Future rows lie between 0x186 and
			 * 0x193, with FutureTech 0x190 between the propulsion 0x18F and weapon 0x193 variants.
			 * Energy equals Production.Energy.
			 */
			public static final int Biotech = 0x5C;
			public static final int Computer = 0xB3;
			public static final int Construction = 0xB9;
			public static final int Energy = 0x117;
			public static final int Propulsion = 0x3BB;
			public static final int Weapons = 0x59F;
			public static final int Sociology = 0x487;
			public static final int FutureBiotech = 0x186;
			public static final int FutureComputerTech = 0x188;
			public static final int FutureConstructionTech = 0x18B;
			public static final int FutureEnergyTech = 0x18D;
			public static final int FuturePropulsionTech = 0x18F;
			public static final int FutureTech = 0x190;
			public static final int FutureWeaponTech = 0x193;
		}
	}

	public abstract class Diplomacy {

		public abstract class FormalRaces {

			/**
			 * Each race has two consecutive rows, where _2 is _1 plus one, e.g. TheBajorans_1
			 * 0x500 and TheBajorans_2 0x501. The gaps in this run before TheCardassians_1,
			 * TheFederation_1, TheFerengi_1, TheKlingons_1 and TheRomulans_1 are the _1/_2 rows
			 * declared in Other.Empires. For example, 0x50E and 0x50F sit between TheCaldonians_2
			 * 0x50D and TheCardassians_1 0x510.
			 */
			public static final int TheAcamarians_1 = 0x4F6;
			public static final int TheAcamarians_2 = 0x4F7;
			public static final int TheAndorians_1 = 0x4F8;
			public static final int TheAndorians_2 = 0x4F9;
			public static final int TheAngosians_1 = 0x4FA;
			public static final int TheAngosians_2 = 0x4FB;
			public static final int TheAntedeans_1 = 0x4FC;
			public static final int TheAntedeans_2 = 0x4FD;
			public static final int TheAnticans_1 = 0x4FE;
			public static final int TheAnticans_2 = 0x4FF;
			public static final int TheBajorans_1 = 0x500;
			public static final int TheBajorans_2 = 0x501;
			public static final int TheBandi_1 = 0x502;
			public static final int TheBandi_2 = 0x503;
			public static final int TheBenzites_1 = 0x504;
			public static final int TheBenzites_2 = 0x505;
			public static final int TheBetazoids_1 = 0x506;
			public static final int TheBetazoids_2 = 0x507;
			public static final int TheBolians_1 = 0x508;
			public static final int TheBolians_2 = 0x509;
			public static final int TheBynars_1 = 0x50A;
			public static final int TheBynars_2 = 0x50B;
			public static final int TheCaldonians_1 = 0x50C;
			public static final int TheCaldonians_2 = 0x50D;
			public static final int TheCardassians_1 = 0x510;
			public static final int TheCardassians_2 = 0x511;
			public static final int TheChalnoth_1 = 0x512;
			public static final int TheChalnoth_2 = 0x513;
			public static final int TheEdo_1 = 0x514;
			public static final int TheEdo_2 = 0x515;
			public static final int TheFederation_1 = 0x518;
			public static final int TheFederation_2 = 0x519;
			public static final int TheFerengi_1 = 0x51C;
			public static final int TheFerengi_2 = 0x51D;
			public static final int TheKlingons_1 = 0x520;
			public static final int TheKlingons_2 = 0x521;
			public static final int TheKtarians_1 = 0x522;
			public static final int TheKtarians_2 = 0x523;
			public static final int TheMalcorians_1 = 0x524;
			public static final int TheMalcorians_2 = 0x525;
			public static final int TheMintakans_1 = 0x526;
			public static final int TheMintakans_2 = 0x527;
			public static final int TheMizarians_1 = 0x528;
			public static final int TheMizarians_2 = 0x529;
			public static final int TheNausicaans_1 = 0x52A;
			public static final int TheNausicaans_2 = 0x52B;
			public static final int ThePakleds_1 = 0x52C;
			public static final int ThePakleds_2 = 0x52D;
			public static final int TheRomulans_1 = 0x530;
			public static final int TheRomulans_2 = 0x531;
			public static final int TheSelay_1 = 0x532;
			public static final int TheSelay_2 = 0x533;
			public static final int TheSheliak_1 = 0x534;
			public static final int TheSheliak_2 = 0x535;
			public static final int TheTakarans_1 = 0x536;
			public static final int TheTakarans_2 = 0x537;
			public static final int TheTalarians_1 = 0x538;
			public static final int TheTalarians_2 = 0x539;
			public static final int TheTamarians_1 = 0x53A;
			public static final int TheTamarians_2 = 0x53B;
			public static final int TheTrill_1 = 0x53C;
			public static final int TheTrill_2 = 0x53D;
			public static final int TheUllians_1 = 0x53E;
			public static final int TheUllians_2 = 0x53F;
			public static final int TheVulcans_1 = 0x540;
			public static final int TheVulcans_2 = 0x541;
			public static final int TheYridians_1 = 0x542;
			public static final int TheYridians_2 = 0x543;
			public static final int TheZakdorn_1 = 0x544;
			public static final int TheZakdorn_2 = 0x545;
		}

		public abstract class Relationship {

			/**
			 * Neutral, Unknown and NotAvailable repeat Shared values. Neutral is also
			 * Reputation.Neutral, so those labels cannot be told apart by row.
			 */
			public static final int Alliance = 0x13;
			public static final int Affiliated = 0x5;
			public static final int Member = 0x278;
			public static final int PEACE = 0x384;
			public static final int Friendly = 0x17B;
			public static final int Neutral = 0x329;
			public static final int WAR = 0x58C;
			public static final int Subjugated = 0x4A2;

			public static final int Unknown = 0x571;
			public static final int NotAvailable = 0x31E;
		}

		public abstract class Proposals {

			/**
			 * Proposal rows differ from both the relationship and the treaty rows for the same
			 * idea. Alliance is 0x13 as a relationship, 0x18 as a proposal and 0x1D as a treaty.
			 */
			public static final int XAlliance = 0x18;
			public static final int XMembership = 0x27B;
			public static final int XAffiliation = 0xB;
			public static final int XFriendship = 0x181;
			public static final int XNonAggression = 0x364;
			public static final int XGift = 0x19D;
			public static final int XBribe = 0x68;
			public static final int XDemand = 0xE0;
			public static final int XMembershipTermination = 0x279;
			public static final int XWarDeclaration = 0x58D;
			public static final int XWarPact = 0x598;
		}

		public abstract class Treaties {

			public static final int AllianceTreaty = 0x1D;
			public static final int MembershipTreaty = 0x27F;
			public static final int AffiliationTreaty = 0xF;
			public static final int FriendshipTreaty = 0x184;
			public static final int NonAgression = 0x35D;
			public static final int GiftTreaty = 0x19E;
			public static final int RightsOfPassage = 0x41F;
			public static final int WarPact = 0x590;
			/**
			 * Equals Shared.None, unlike the other treaty rows here, which are specific to this
			 * group.
			 */
			public static final int None = 0x368;
		}

		public abstract class TreatyTerms {

			/**
			 * The two row values are used only here.
			 */
			public static final int XCredits = 0xC4;
			public static final int XCreditsPerTurn = 0x377;
		}

		public abstract class TreatyDuration {

			/**
			 * NotAvailable is Shared.NotAvailable and repeats in TreatyStatus and Relationship.
			 * Indefinite 0x20E lies next to Intel.FormalAgencies' first row 0x218 only numerically
			 * and is unrelated.
			 */
			public static final int Indefinite = 0x20E;
			public static final int NotAvailable = 0x31E;
		}

		public abstract class TreatyFrequency {

			public static final int Immediately = 0x1DF;
			public static final int PerTurn = 0x388;
		}

		public abstract class TreatyStatus {

			/**
			 * Active 0x3 and Accept 0x1 are among the lowest rows in the class. NotAvailable again
			 * reuses the Shared row.
			 */
			public static final int Active = 0x3;
			public static final int NotAvailable = 0x31E;
			/**
			 * Der erstellte Vertrag wurde angenommen
			 */
			public static final int Accept = 0x1;
			/**
			 * Ein Vertrag wurde vorgeschlagen
			 */
			public static final int Propose = 0x3BA;
			/**
			 * Aktuell vorgeschlagener/r Vertrag/Allianz wurde abgelehnt
			 */
			public static final int Reject = 0x3DE;
			/**
			 * Der aktuelle Vertrag ist nich ausgearbeitet/Fertig
			 */
			public static final int Renegotiate = 0x3DF;
		}

		public abstract class Reputation {

			/**
			 * Nine reputation steps are declared from best to worst, but their rows are unordered.
			 * For example, Worshipful 0x5A9 is highest and Cordial 0xBE low, so no rank arithmetic
			 * on rows is possible.
			 */
			public static final int Worshipful = 0x5A9;
			public static final int Enthusiastic = 0x121;
			public static final int Cordial = 0xBE;
			public static final int Receptive = 0x3DA;
			public static final int Neutral = 0x329;
			public static final int Uncooperative = 0x567;
			public static final int Icy = 0x1DC;
			public static final int Hostile = 0x1BA;
			public static final int Enraged = 0x120;
		}
	}

	public abstract class SpaceCraft {

		public abstract class Categories {

			/**
			 * Category names use rows distinct from CategoryDescriptions. Some are adjacent, like
			 * Starbase 0x495/0x496 or Transport 0x556/0x557; others are far apart, like BattleShip
			 * 0x3C against 0xAC. Unknown is Shared.Unknown.
			 */
			public static final int Starbase = 0x495;
			public static final int Outpost = 0x37E;
			public static final int BattleShip = 0x3C;
			public static final int StrikeCruiser = 0x49F;
			public static final int Cruiser = 0xCC;
			public static final int Destroyer = 0xE8;
			public static final int ScoutShip = 0x44F;
			public static final int ColonyShip = 0xA6;
			public static final int Transport = 0x556;
			public static final int Manifestation = 0x26C;
			public static final int Unknown = 0x571;
		}

		public abstract class CategoryDescriptions {

			/**
			 * The description group has Raider and Invalid where Categories has Destroyer,
			 * Manifestation and Unknown, so the two groups do not pair entry for entry. Raider
			 * 0x3CB is one row after Monsters.Raider 0x3CA.
			 */
			public static final int Starbase = 0x496;
			public static final int Outpost = 0x380;
			public static final int BattleShip = 0xAC;
			public static final int StrikeCruiser = 0x2A;
			public static final int Cruiser = 0x59C;
			public static final int Raider = 0x3CB;
			public static final int ScoutShip = 0x44E;
			public static final int ColonyShip = 0xA5;
			public static final int Transport = 0x557;
			public static final int Invalid = 0x229;
		}

		public abstract class Range {

			/**
			 * Medium is Shared.Medium, the same row as GalaxySize.Medium and BonusLevel.Medium.
			 */
			public static final int Long = 0x263;
			public static final int Medium = 0x273;
			public static final int Short = 0x47B;
		}

		public abstract class Condition {

			public static final int OPERATIONAL = 0x3A;
		}

		public abstract class CrewExperience {

			/**
			 * Experience rows lie between 0xC6 and 0xCB but are declared in rank order, not row
			 * order: Green 0xC8 is below Veteran 0xCB.
			 */
			public static final int Legendary = 0xC9;
			public static final int Elite = 0xC6;
			public static final int Veteran = 0xCB;
			public static final int Regular = 0xCA;
			public static final int Green = 0xC8;
		}

		public abstract class FleetCommand {

			/**
			 * Aktuelle Flotte besitzt keine Rolle
			 */
			public static final int None = 0x368;
			/**
			 * Most commands take consecutive rows from 0x28B to 0x299. Invalid 0x294 lies inside
			 * that run and differs from Shared.Invalid 0x229. None reuses Shared.None.
			 */
			public static final int ATTACK_SYSTEM = 0x28B;
			public static final int AVOID = 0x28C;
			public static final int BUILD_OUTPOST = 0x28D;
			public static final int BUILD_STARBASE = 0x28E;
			public static final int COLONIZE_SYSTEM = 0x290;
			public static final int ENTER_WORMHOLE = 0x291;
			public static final int ENGAGE = 0x292;
			public static final int INTERCEPT = 0x293;
			public static final int Invalid = 0x294;
			public static final int RAID = 0x295;
			public static final int SCRAP = 0x296;
			public static final int TERRAFORM_PLANET = 0x297;
			public static final int TRAIN_CREW = 0x298;
			public static final int UPGRADE = 0x299;
			/**
			 * Mit dieser Rolle kann entweder, verbrannte (Orbitale) Einrichtungen wiederhergestellt werden, oder er begibt sich also dem<br>
			 * Verbundetem Sektor mit der geringsten Distanz zu ihm, falls das System geräumt wird.<br>
			 * Schiffe mit dieser Rolle sind von der Evakuation ausgenommen.
			 */
			public static final int BREAKAWAY = 0x65;
			/**
			 * Schiffe dieser Rolle, verbleiben im Sektor zu defensiven Zwecken
			 */
			public static final int DEFEND = 0xD9;
			/**
			 * Rolle nach kampf
			 */
			public static final int MELEE_FAST = 0x276;
			public static final int MELEE_SLOW = 0x277;
		}

		/**
		 * Extra von Beam-Waffen Blöck<br>
		 * {@code BeamWeapons / BeamWeaponAccuracy}
		 */
		public abstract class BeamWeapons {

			/**
			 * Twenty-five rows without gaps, 0x3F to 0x57 (0x57 − 0x3F + 1 = 25), in declaration
			 * order. A range check from PhaserBanks_1 to NoBeamWeapons therefore covers exactly
			 * this group.
			 */
			public static final int PhaserBanks_1 = 0x3F;
			public static final int PhaserBanks_2 = 0x40;
			public static final int DisruptorTypeI_1 = 0x41;
			public static final int DisruptorTypeI_2 = 0x42;
			public static final int PhaserEmitters_1 = 0x43;
			public static final int PhaserEmitters_2 = 0x44;
			public static final int DisruptorTypeII_1 = 0x45;
			public static final int DisruptorTypeII_2 = 0x46;
			public static final int PhaserArrays_1 = 0x47;
			public static final int PhaserArrays_2 = 0x48;
			public static final int DisruptorTypeIII_1 = 0x49;
			public static final int DisruptorTypeIII_2 = 0x4A;
			public static final int DisruptorTypeIV = 0x4B;
			public static final int BorgRay = 0x4C;
			public static final int CalamarainRay = 0x4D;
			public static final int ChodakRay = 0x4E;
			public static final int GravitonBeam = 0x4F;
			public static final int PhaserArray = 0x50;
			public static final int MultiphasicDisruptor = 0x51;
			public static final int ForcedPlasmaBeams = 0x52;
			public static final int GomtuuRay = 0x53;
			public static final int HusnockRay = 0x54;
			public static final int Phasers = 0x55;
			public static final int Lasers = 0x56;
			/**
			 * Beame nicht genutzt
			 */
			public static final int NoBeamWeapons = 0x57;
		}

		/**
		 * Extra von Torpedo-Waffen Blöck{@code TorpBayLaunchers / latestLauncherLevel}
		 */
		public abstract class TorpedoWeapons {

			/**
			 * Rows lie at 0x3A1 and within 0x3A5 to 0x3B9, but declaration order is not row order:
			 * PlasmaTorpedoesI_1 0x3A6 lies between PhotonTorpedoes_1 0x3A5 and PhotonTorpedoes_2
			 * 0x3A7. QuantumTorpedoes 0x3B1 without a suffix is a separate row from
			 * QuantumTorpedoes_1 and _2.
			 */
			public static final int CETorp = 0x3A1;
			public static final int PhotonTorpedoes_1 = 0x3A5;
			public static final int PhotonTorpedoes_2 = 0x3A7;
			public static final int PhotonTorpedoes_3 = 0x3B2;
			public static final int PlasmaTorpedoesI_1 = 0x3A6;
			public static final int PlasmaTorpedoesI_2 = 0x3A8;
			public static final int PlasmaTorpedoesII_1 = 0x3AA;
			public static final int PlasmaTorpedoesII_2 = 0x3AC;
			public static final int PlasmaTorpedoesIII_1 = 0x3AD;
			public static final int PlasmaTorpedoesIII_2 = 0x3AE;
			public static final int QuantumTorpedoes_1 = 0x3A9;
			public static final int QuantumTorpedoes_2 = 0x3AB;
			public static final int BorgTorp = 0x3AF;
			public static final int CalamarainTorp = 0x3B0;
			public static final int QuantumTorpedoes = 0x3B1;
			public static final int AntiplasmaBolts = 0x3B3;
			public static final int GomtuuTorp = 0x3B4;
			public static final int HusnockTorp = 0x3B5;
			public static final int IonTorpedoes = 0x3B6;
			public static final int MerculiteTorpedoes = 0x3B7;
			public static final int NuclearMissile = 0x3B8;
			public static final int NoTorpedoes = 0x3B9;
		}
	}

	public abstract class Monsters {

		/**
		 * Several monster names equal ShipName rows: Gomtuu, Raider, CrystalEntity, EdoGuardian,
		 * and TheCalamarain with Calamarain. Others differ, such as TheChodak 0x9F against Chodak
		 * 0xA0, and TheBorg 0x62 against XCube 0xCE.
		 */
		public static final int Gomtuu = 0x1A2;
		public static final int Raider = 0x3CA;
		public static final int TheBorg = 0x62;
		public static final int TheCalamarain = 0x73;
		public static final int TheChodak = 0x9F;
		public static final int TheCrystalEntity = 0xCD;
		public static final int TheEdoGuardian = 0x106;
		public static final int TheMinosians = 0x289;
		public static final int TheTarellians = 0x4E1;
		
		/**
		 * Namen von Monster-Schiff-Gruppen
		 */
		public abstract class ShipName {
			
			public static final int Gomtuu = 0x1A2;
			public static final int Raider = 0x3CA;
			public static final int XCube = 0xCE;
			public static final int Calamarain = 0x73;
			public static final int Chodak = 0xA0;
			public static final int CrystalEntity = 0xCD;
			public static final int EdoGuardian = 0x106;

			/**
			 * EchoPapa607 0x56D and EchoPapa607_2 0x101 are far-apart rows that share only the
			 * name.
			 */
			public static final int EchoPapa607 = 0x56D;
			public static final int EchoPapa607_2 = 0x101;
			
			public static final int Outcast = 0x37D;
		}
	}

	public abstract class Combat {

		public abstract class ShipGroup {

			/**
			 * Combat group rows are separate from SpaceCraft.Categories. Outpost is 0x37F here,
			 * 0x37E in Categories and 0x380 in CategoryDescriptions, so three adjacent rows exist
			 * for one word.
			 */
			public static final int Starbase = 0x39;
			public static final int Outpost = 0x37F;
			public static final int Command = 0x485;
			public static final int Strike = 0x264;
			public static final int FastAttack = 0x13E;
			public static final int NonCombatant = 0x35E;
		}

		public abstract class ShipGroupDescriptions {

			/**
			 * Six rows without gaps, 0x55F to 0x564, declared in a different order from their row
			 * numbers.
			 */
			public static final int GalaxyClass = 0x560;
			public static final int Command = 0x564;
			public static final int Strike = 0x55F;
			public static final int Destroyers = 0x562;
			public static final int Scouts = 0x563;
			public static final int NonCombatants = 0x561;
		}

		public abstract class VesselType {

			/**
			 * Devices carries the only comment in this group; XY 0x47F is used only here.
			 */
			public static final int Ships = 0x473;
			public static final int BorgCubes = 0xCF;
			/**
			 * Waffen, Nebel, etc.
			 */
			public static final int Devices = 0xEB;
			public static final int XY = 0x47F;
		}

		/**
		 * Kampfrollen von Schiffsgruppen, um z.B. AI-verhalten zu Steuern
		 */
		public abstract class ShipGroupRole {

			/**
			 * Four rows without gaps, 0x46F to 0x472, declared in reverse order of their last two
			 * entries' rows.
			 */
			public static final int SLOW_GROUP = 0x472;
			public static final int LONG_RANGE = 0x470;
			public static final int FAST_GROUP = 0x46F;
			public static final int NON_COMBAT = 0x471;
		}

		/**
		 * Eigentlich {@code CombatCommand / CombatTactic}
		 */
		public abstract class CombatManeuver {

			/**
			 * Circle 0xA1 is the same row as CombatTactics.Circle. The other maneuver rows are
			 * used only in this group.
			 */
			public static final int Assault = 0x2E;
			public static final int Circle = 0xA1;
			public static final int FlyBy = 0x16C;
			public static final int Evade = 0x127;
			public static final int Hail = 0x1AD;
			public static final int Ram = 0x3CC;
			public static final int Retreat = 0x41D;
			public static final int Attack = 0x31;
			public static final int Flank = 0x16B;
			public static final int Hold = 0x1B4;
			public static final int Scatter = 0x44A;
			public static final int Swarm = 0x4A8;
			public static final int Break = 0x63;
			public static final int BreakAway = 0x64;
			public static final int MeleeFast = 0x274;
			public static final int MeleeSlow = 0x275;
			public static final int Picard = 0x38A;
			public static final int Pincer = 0x38B;
			public static final int Tail = 0x4E0;
		}

		/**
		 * Für TacticalCombat
		 */
		public abstract class CombatTactics {

			/**
			 * Most tactics sit one row before their CombatTacticInfo entry: Charge 0x4C4 and
			 * 0x4C5, Ram 0x4D5 and 0x4D6, SelectShip 0x4DD and 0x4DE. So tactic row plus one gives
			 * the info row for those shown, but the lists are still declared separately.
			 */
			public static final int Charge = 0x4C4;
			public static final int Assault = 0x4C2;
			public static final int Circle = 0xA1;
			public static final int Harry = 0x4C8;
			public static final int Cloak = 0x4CA;
			public static final int FlyBy = 0x4CE;
			public static final int Strafe = 0x4D0;
			public static final int Evade = 0x4CC;
			public static final int Hail = 0x4D2;
			public static final int Ram = 0x4D5;
			public static final int Retreat = 0x4D7;
			public static final int SelectGroup = 0x4DB;
			public static final int SelectShip = 0x4DD;

			/**
			 * Circle_2 0x4C6 is the row one before CombatTacticInfo.Circle 0x4C7, while Circle
			 * above reuses the maneuver row 0xA1. The tactic-plus-one pairing therefore holds for
			 * Circle_2, not Circle.
			 */
			public static final int Circle_2 = 0x4C6;
		}

		/**
		 * Zusatz Info bestimmter Taktik
		 */
		public abstract class CombatTacticInfo {

			public static final int Charge = 0x4C5;
			public static final int Assault = 0x4C3;
			public static final int Circle = 0x4C7;
			public static final int Harry = 0x4C9;
			public static final int Cloak = 0x4CB;
			public static final int FlyBy = 0x4CF;
			public static final int Strafe = 0x4D1;
			public static final int Evade = 0x4CD;
			public static final int Ram = 0x4D6;
			/**
			 * RetreatSelected 0x4D8 and RetreatAll 0x4D9 both follow Retreat 0x4D7, giving two
			 * info rows for one tactic. DEBUG_RemoveShip 0x4DA and HoldPosition 0x4D4 have no
			 * tactic row in CombatTactics.
			 */
			public static final int RetreatSelected = 0x4D8;
			public static final int RetreatAll = 0x4D9;
			public static final int DEBUG_RemoveShip = 0x4DA;
			public static final int Hail = 0x4D3;
			public static final int HoldPosition = 0x4D4;
			public static final int SelectGroup = 0x4DC;
			public static final int SelectShip = 0x4DE;
		}
	}

	public abstract class Other {

		public abstract class ViewDescriptions {

			/**
			 * Five view rows without gaps, 0x5A0 to 0x5A4, alphabetical by name.
			 */
			public static final int DiplomacyView = 0x5A0;
			public static final int IntelligenceView = 0x5A1;
			public static final int MainGalacticView = 0x5A2;
			public static final int ResearchView = 0x5A3;
			public static final int SolarSystemView = 0x5A4;
		}

		public abstract class AtmosphereTypes {

			public static final int Methane = 0x281;
			public static final int OxygenRich = 0x382;
			public static final int Sulfuric = 0x4A5;
			public static final int ThinOxygen = 0x548;
		}

		public abstract class Happiness {

			/**
			 * Twelve rows, including the Happiness heading itself at 0x1AF. They are separate from
			 * System.Morale, e.g. Content is 0xBA here and 0x2FA there.
			 */
			public static final int Happiness = 0x1AF;
			public static final int Fanatic = 0x13D;
			public static final int Happy = 0x1B0;
			public static final int Content = 0xBA;
			public static final int Apathetic = 0x24;
			public static final int Miserable = 0x28A;
			public static final int Unhappy = 0x56A;
			public static final int Disgruntled = 0xF6;
			public static final int Defiant = 0xDD;
			public static final int Riotous = 0x421;
			public static final int Rebellious = 0x3D8;
			public static final int Unrest = 0x575;
		}

		public abstract class Races {

			/**
			 * Identical values to GameSettings.PlayerRace. Either group resolves to the same text.
			 */
			public static final int Cardassians = 0x7D;
			public static final int Federation = 0x13F;
			public static final int Ferengi = 0x143;
			public static final int Klingons = 0x233;
			public static final int Romulans = 0x425;
		}

		public abstract class Empires {

			/**
			 * Each empire has a base row and a _1/_2 pair. The pairs fill the gaps in
			 * Diplomacy.FormalRaces, e.g. TheKlingonEmpire_1 0x51E and _2 0x51F sit between
			 * TheFerengi_2 0x51D and TheKlingons_1 0x520.
			 */
			public static final int TheCardassianUnion = 0x7C;
			public static final int TheCardassianUnion_1 = 0x50E;
			public static final int TheCardassianUnion_2 = 0x50F;
			public static final int TheUnitedFederationOfPlanets = 0x142;
			public static final int TheUnitedFederationOfPlanets_1 = 0x516;
			public static final int TheUnitedFederationOfPlanets_2 = 0x517;
			public static final int TheFerengiAlliance = 0x146;
			public static final int TheFerengiAlliance_1 = 0x51A;
			public static final int TheFerengiAlliance_2 = 0x51B;
			public static final int TheKlingonEmpire = 0x232;
			public static final int TheKlingonEmpire_1 = 0x51E;
			public static final int TheKlingonEmpire_2 = 0x51F;
			public static final int TheRomulanStarEmpire = 0x424;
			public static final int TheRomulanStarEmpire_1 = 0x52E;
			public static final int TheRomulanStarEmpire_2 = 0x52F;
		}

		public abstract class Emperors {

			/**
			 * Five rows without gaps, 0x255 to 0x259. TheFerengiNagus 0x256 precedes
			 * TheFederationPresident 0x257 in row order.
			 */
			public static final int TheCardassianLegate = 0x255;
			public static final int TheFerengiNagus = 0x256;
			public static final int TheFederationPresident = 0x257;
			public static final int TheKlingonChancellor = 0x258;
			public static final int TheRomulanPraetor = 0x259;
		}
		
		public abstract class ShipRole {
			
			/**
			 * Role labels differ from SpaceCraft.Categories and Combat.ShipGroup. UnknownShip
			 * 0x574 is a row of its own, not Shared.Unknown 0x571.
			 */
			public static final int CommandShip = 0xAD;
			public static final int Warship = 0x59B;
			public static final int UnarmedVessel = 0x46D;
			public static final int SUPPORT = 0x4A6;
			/**
			 * Platzhalter für fehlende Einträge
			 */
			public static final int UnknownShip = 0x574;
		}

		/**
		 * Schiffsbefehle
		 */
		public abstract class ShipCommand {

			/**
			 * Produziere Tarndach
			 */
			public static final int Cloak = 0xA2;
			/**
			 * Greife Ziel an
			 */
			public static final int Bombard = 0x61;
			/**
			 * Erobere Sektor
			 */
			public static final int Invade = 0x228;
			/**
			 * Formt, mit Hilfe von Schiffen, den Planet nach unseren wünschen um
			 */
			public static final int Terraform = 0x4E8;
			/**
			 * Scannt den Sektor nach Erzen
			 */
			public static final int Scan = 0x447;
			/**
			 * Schärmt einen Planeten vor starkem Schaden
			 */
			public static final int Screen = 0x451;
		}

		/**
		 * Zählwörter/Ordinalzahlen
		 */
		public abstract class Counter {

			/**
			 * Ordinals are declared in counting order, but their rows are scattered: First 0x16A,
			 * Second 0x452, Third 0x549. The nth ordinal cannot be computed from First plus an
			 * offset and needs an explicit mapping, which covers only First to Ninth.
			 */
			public static final int First = 0x16A;
			public static final int Second = 0x452;
			public static final int Third = 0x549;
			public static final int Fourth = 0x170;
			public static final int Fifth = 0x167;
			public static final int Sixth = 0x483;
			public static final int Seventh = 0x458;
			public static final int Eighth = 0x107;
			public static final int Ninth = 0x33B;
		}

		/**
		 * Zusätze der Mengenangaben
		 */
		public abstract class Amount {

			/**
			 * Two Medium rows, 0x22 and 0x484, neither of which is Shared.Medium 0x273. Each call
			 * site must pick the one it means.
			 */
			public static final int Amount = 0x21;
			public static final int Lots = 0x265;
			public static final int Medium_1 = 0x22;
			public static final int Medium_2 = 0x484;
			public static final int Even = 0x128;
			public static final int Never = 0x32C;
		}

		/**
		 * Zusätze, für z.B. Militärmacht
		 */
		public abstract class Power {

			/**
			 * Maximum
			 */
			public static final int MAX = 0x1DD;
			public static final int RICH = 0x41E;
			/**
			 * Überlegen/Vorteil/Mächtig
			 */
			public static final int STRONG = 0x4A0;
			public static final int WEAK = 0x59D;
			public static final int POOR = 0x396;
		}
	}
}
