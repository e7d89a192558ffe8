package script.io.pathTraverse.generic

import java.io.IOException
import java.nio.file._
import java.nio.file.attribute.BasicFileAttributes

/** Passes f every directory and file that the walk reaches, paired with its attributes; any failure is thrown. */
class DirVisitorPathAttributes[U](f: ((Path, BasicFileAttributes)) => U) extends SimpleFileVisitor[Path] {
  override def preVisitDirectory(dir: Path, attrs: BasicFileAttributes) = { f((dir, attrs)); FileVisitResult.CONTINUE }
  override def visitFile(file: Path, attrs: BasicFileAttributes) = preVisitDirectory(file, attrs)
}

/** Same as [[DirVisitorPathAttributes]], but the entry that closes a cycle of followed links
  * is passed as a link, with its own attributes, and the walk goes on.
  */
class LinkVisitorPathAttributes[U](f: ((Path, BasicFileAttributes)) => U) extends DirVisitorPathAttributes[U](f) {
  override def visitFileFailed(file: Path, exc: IOException) = exc match {
    case _: FileSystemLoopException =>
      visitFile(file, Files.readAttributes(file, classOf[BasicFileAttributes], LinkOption.NOFOLLOW_LINKS))
    case _ => throw exc
  }
}

/** Same as [[LinkVisitorPathAttributes]], but passes f the attributes alone. */
class LinkVisitorAttributes[U](f: BasicFileAttributes => U) extends LinkVisitorPathAttributes[U](entry => f(entry._2))
